/*
 * Builds, for one metadata group and optionally its nested groups, the column lists and join
 * clauses used to generate SQL select statements. loadInfo registers the group in the shared
 * SQLGenContext and looks up an extension group. It then fetches element metadata for the base
 * group and afterwards for the extension group, and finally loads child groups named by the
 * elements, recursively. getXJoin and the getSelectPart variants walk the resulting tree
 * depth-first, so loadInfo must run before any of them. They prefix each column with a dotted path
 * of group aliases.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementAttributeBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.admin.ots.sql.util.FunctionUtils;
import com.ibm.mdm.admin.ots.sql.util.OTSGroupAlias;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class is used to get all the configuration for the sql statement for a
 * VGroup. This class retreives the metadata for a VGroup using the API
 * getMetaGroup.
 */

public class VGroupSQLGenMetadata {
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright IBM Corp. 2009, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String appName, groupName;

	/**
	 * Columns from elements whose names lack "Hist", in metadata order; every select builder reads
	 * this list.
	 */
	private List<VElemGenSQLMetadata> elementMetadataList = new ArrayList<VElemGenSQLMetadata>();

	/**
	 * Columns from elements whose names contain "Hist"; only getSelectPart4Hist and
	 * getSelectPart4UnionHist read these.
	 */
	private List<VElemGenSQLMetadata> elementHistMetadataList = new ArrayList<VElemGenSQLMetadata>();

	/**
	 * Groups loaded by populateChildGroups; their columns and joins are appended after this
	 * group's own.
	 */
	private List<VGroupSQLGenMetadata> childGroups = new ArrayList<VGroupSQLGenMetadata>();

	private String extGroupName;

	/**
	 * Element list from the most recent successful getMetaGroup call. When an extension group
	 * exists, this is the extension group's list, and that is the list populateChildGroups scans.
	 */
	Vector<DWLVElementBObj> elements;

	private boolean isExtension;

	/**
	 * Key element of the base group; set only when an extension group exists.
	 */
	VElemGenSQLMetadata pkElem;

	/**
	 * Extension key element, kept only while it lies in a different table from pkElem; getXJoin
	 * emits the extension join only when both keys are set.
	 */
	VElemGenSQLMetadata extPKElem;

	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(VGroupSQLGenMetadata.class);

	/**
	 * Only stores the names; nothing is loaded until loadInfo.
	 */
	public VGroupSQLGenMetadata(String appName, String groupName) {
		this.appName = appName;
		this.groupName = groupName;
	}

	/**
	 * This method is used to load the vgroup information
	 * 
	 * @param populateChildren
	 *            -whether to load the information of the child vgroups.
	 */
	@SuppressWarnings("boxing")
	public void loadInfo(SQLGenContext ctx, boolean populateChildren,
			DWLControl dwlControl) {
		// Registering before any child is loaded lets the ctx.hasGroup check in
		// populateChildGroups stop a chain of groups that leads back to this one.
		ctx.addGroup(groupName);

		// firstly,get the extension group name right now
		try {
			// Any exception from the lookup is swallowed, leaving isExtension false, so the group
			// loads without an extension.
			extGroupName = FunctionUtils.getExtensionGroup(appName, groupName);
			if (StringUtils.isNonBlank(extGroupName)) {
				isExtension = true;
			}

		} catch (Exception e) {

		}

		// The base pass must come first, because the extension pass compares its key table with
		// the pkElem set here.
		populateVElements(ctx, groupName, dwlControl);

		if (isExtension) {
			populateVElements(ctx, extGroupName, dwlControl);
		}

		if (populateChildren) {
			// Children are always loaded with populateChildren true, so recursion continues to
			// full depth, bounded only by the groups already in ctx.
			populateChildGroups(ctx, populateChildren, dwlControl);
		}
	}

	/**
	 * Get all the elements in a VGroup and thier database table column names.
	 * 
	 * @param ctx
	 * @param aGroupName
	 */
	@SuppressWarnings("boxing")
	private void populateVElements(SQLGenContext ctx, String aGroupName,
			DWLControl dwlControl) {
		try {
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			// isExtension is decided before both passes, so when an extension exists the base and
			// extension fetches both use inquiry level "2", otherwise "1".
			String inqLevel = isExtension ? "2" : "1";
			DWLVGroupBObj group = dwlAdminMatadataComponent.getMetaGroup(
					appName, aGroupName, "ACTIVE", inqLevel, FunctionUtils.copyControl(
							dwlControl, "getMetaGroup"));
			elements = group.getItemsDWLVElementBObj();

			// Reset on each pass, so the base and extension passes each search for their own key.
			boolean pkFound = false;

			if (elements != null) {
				for (DWLVElementBObj element : elements) {
					// Only elements with a column type become columns; elements without one are
					// the candidates populateChildGroups treats as nested groups.
					if (StringUtils.isNonBlank(element.getDWLColumnType())) {
						VElemGenSQLMetadata elementMetadata = new VElemGenSQLMetadata(
								element.getElementName(), element
										.getDWLColumnType(), dwlControl);
						// A case-sensitive substring test, so an element named "HistActionCode"
						// goes to the history list.
						if (element.getElementName().indexOf("Hist") >= 0) {
							elementHistMetadataList.add(elementMetadata);
						} else {
							elementMetadataList.add(elementMetadata);
						}
						// attribute type "4" marks the primary key element
						if (!pkFound && isExtension) {
							Vector<DWLVElementAttributeBObj> elementAtts = element
									.getItemsDWLVElementAttrBObj();
							if (elementAtts != null) {
								for (DWLVElementAttributeBObj elementAtt : elementAtts) {
									if ("4".equals(elementAtt
											.getAttributeType())) {
										// In the base pass the first key element becomes pkElem
										// and ends the search. In the extension pass, a key in the
										// same table as pkElem needs no join and clears extPKElem.
										// Otherwise it is recorded, and later extension keys may
										// still replace or clear it. For example, a base key in
										// table T1 and an extension key in T2 leave extPKElem
										// pointing at T2.
										if (groupName.equals(aGroupName)) {
											pkElem = elementMetadata;
											pkFound = true;
										} else if (extGroupName
												.equals(aGroupName)
												&& pkElem != null
												&& pkElem.getTableName() != null) {
											if (pkElem
													.getTableName()
													.equalsIgnoreCase(
															elementMetadata
																	.getTableName())) {
												extPKElem = null;
												pkFound = true;
											} else {
												extPKElem = elementMetadata;
											}
										}

										// Only the first type "4" attribute of an element is
										// examined.
										break;
									}
								}
							}

						}

					}
				}
			}

		} catch (Exception ex) {
			// The message names the base group even during the extension pass; columns added
			// before the failure remain in the lists.
			logger.error("Cannot load metadata for group: " + groupName + " "
					+ ex.getMessage());
		}

	}

	/**
	 * Loads a child group for each element that names a group but has no column type, unless ctx
	 * already holds that group or a filter below rejects it.
	 */
	@SuppressWarnings("boxing")
	private void populateChildGroups(SQLGenContext ctx,
			boolean populateChildren, DWLControl dwlControl) {
		if (elements != null) {
			for (DWLVElementBObj element : elements) {
				// An element carrying both a group name and a column type is a plain column,
				// already handled by populateVElements.
				if (StringUtils.isNonBlank(element.getElementGroupName())) {
					if (StringUtils.isNonBlank(element.getDWLColumnType())) {
						continue;
					}
				if (!ctx.hasGroup(element.getElementGroupName())) {
					// Any group name containing "EObjCd" or "TypeBObj" is skipped.
					boolean bAssocFilterGroup = (element.getElementGroupName()
							.indexOf("EObjCd") >= 0);
					boolean bTypeBobjFilterGroup = (element
							.getElementGroupName().indexOf("TypeBObj") >= 0);
					if (bAssocFilterGroup)
						continue;
					if (bTypeBobjFilterGroup)
						continue;
					// skip groups whose name ends with a configured suffix,
					// or "parent/child" pairs matching the element's group
					try {
						// The configured suffix list is joined with fixed "parent/child" entries,
						// and the combined text is split on commas.
						String skippedGroupsInConfig = Configuration
								.getConfiguration()
								.getConfigItem("/IBM/OTS/IgnoredGroupsSuffix")
								.getValue();
						skippedGroupsInConfig = String.valueOf(skippedGroupsInConfig)
								+ ",ContractSpecValueBObj/AttributeValueBObj,ContractRoleLocation/PartyContactMethod,ContractRoleLocation/PartyAddress,ProductCategoryAssociationBObj/Category";
						String[] skippedGroups = skippedGroupsInConfig.split(",");
						boolean bFound = false;
						for (String skippedGroup : skippedGroups) {
							// A "parent/child" entry matches when the element's owning group
							// equals the parent exactly and its referenced group ends with the
							// child. "ContractRoleLocation/PartyAddress" skips PartyAddress only
							// under ContractRoleLocation. An entry with two slashes never matches,
							// and one starting with "/" is treated as a plain suffix.
							if (skippedGroup.indexOf("/") > 0) {
								String[] parts = skippedGroup.split("/");
								if (parts.length == 2
										&& element.getGroupName().equals(parts[0])
										&& element.getElementGroupName()
												.endsWith(parts[1])) {
									bFound = true;
									break;
								}
							} else if (skippedGroup.length() > 0
									&& element.getElementGroupName().endsWith(
											skippedGroup)) {
								bFound = true;
								break;
							}
						}
						if (bFound)
							continue;
					} catch (Exception e) {
						// configuration not available: use the built-in list
						if (element.getElementGroupName().endsWith("NLS")
								|| element.getElementGroupName().endsWith("NLSBObj")
								|| element.getElementGroupName().equals("TermConditionBObj")
								|| element.getElementGroupName().equals("RelatedProductsBObj")
								|| element.getElementGroupName().equals("AccessDateValue")
								|| element.getElementGroupName().equals("TCRMMultiplePartyCDCBObj"))
							continue;
					}
						// Each child gets a fresh instance, sharing ctx and dwlControl with this
						// one.
						VGroupSQLGenMetadata groupMetadata = new VGroupSQLGenMetadata(
								appName, element.getElementGroupName());
						groupMetadata.loadInfo(ctx, true, dwlControl);
						childGroups.add(groupMetadata);
					}
				}

			}
		}

	}

	/**
	 * This method is used to get the join condition of a VGroup.
	 */
	public String[] getXJoin() {
		// With base key C in table T1 and extension key D in table T2, this yields " LEFT JOIN T2
		// ON (T2.D=T1.C)", after getTrimmedTableName has been applied to each table name. Without
		// both keys it yields an empty string.
		String anExtJoinCond = (isExtension && pkElem != null && extPKElem != null) ? " LEFT JOIN "
				+ FunctionUtils.getTrimmedTableName(extPKElem.getTableName())
				+ " ON ("
				+ FunctionUtils.getTrimmedTableName(extPKElem.getTableName())
				+ "."
				+ extPKElem.getColumnName()
				+ "="
				+ FunctionUtils.getTrimmedTableName(pkElem.getTableName())
				+ "."
				+ pkElem.getColumnName() + ")"
				: "";
		// The history join uses the same columns, with "H_" prefixed to each table name before
		// trimming.
		String anExtJoinCondHist = (isExtension && pkElem != null && extPKElem != null) ? " LEFT JOIN "
				+ FunctionUtils.getTrimmedTableName("H_" + extPKElem.getTableName())
				+ " ON ("
				+ FunctionUtils.getTrimmedTableName("H_" + extPKElem.getTableName())
				+ "."
				+ extPKElem.getColumnName()
				+ "="
				+ FunctionUtils.getTrimmedTableName("H_" + pkElem.getTableName())
				+ "."
				+ pkElem.getColumnName() + ")"
				: "";

		StringBuilder join = new StringBuilder(anExtJoinCond);
		StringBuilder joinHist = new StringBuilder(anExtJoinCondHist);
		// Element 0 of each child's result is the current-table join and element 1 the history
		// join, appended depth-first.
		for (VGroupSQLGenMetadata childGroup : childGroups) {
			String[] childXJoins = childGroup.getXJoin();
			join.append(childXJoins[0]);
			joinHist.append(childXJoins[1]);
		}
		return new String[] { join.toString(), joinHist.toString() };

	}

	/**
	 * This method is used to get the select part of a VGroup.
	 */
	@SuppressWarnings("boxing")
	public String getSelectPart(String prefix) {

		// Builds a dotted alias path: a blank prefix yields this group's alias A, and a child of
		// it receives "A" and produces "A.B".
		prefix = StringUtils.isNonBlank(prefix) ? (prefix + "." + OTSGroupAlias
				.getAlias(groupName)) : OTSGroupAlias.getAlias(groupName);

		StringBuilder selectBuilder = new StringBuilder();

		for (VElemGenSQLMetadata elementMetadata : elementMetadataList) {
			// Each column is followed by a comma, so the result ends with a comma whenever any
			// column is present.
			selectBuilder.append(elementMetadata.getSelectPart(prefix))
					.append(",");
		}

		for (VGroupSQLGenMetadata childGroupMetadata : childGroups) {
			selectBuilder.append(childGroupMetadata.getSelectPart(prefix));
		}

		return selectBuilder.toString();
	}

	/**
	 * This method is used to get the select part of a VGroup.
	 */
	@SuppressWarnings("boxing")
	public String getSelectPart4Hist(String prefix) {

		prefix = StringUtils.isNonBlank(prefix) ? (prefix + "." + OTSGroupAlias
				.getAlias(groupName)) : OTSGroupAlias.getAlias(groupName);

		StringBuilder selectBuilder = new StringBuilder();

		// Regular columns come first and history columns after them, each rendered with the
		// history form of the element.
		for (VElemGenSQLMetadata elementMetadata : elementMetadataList) {
			selectBuilder.append(elementMetadata.getSelectPart4Hist(prefix))
					.append(",");
		}

		for (VElemGenSQLMetadata elementMetadata : elementHistMetadataList) {
			selectBuilder.append(elementMetadata.getSelectPart4Hist(prefix))
					.append(",");
		}

		for (VGroupSQLGenMetadata childGroupMetadata : childGroups) {
			selectBuilder.append(childGroupMetadata.getSelectPart4Hist(prefix));
		}

		return selectBuilder.toString();
	}

	/**
	 * Same shape as getSelectPart, but the context is passed to each element and children recurse
	 * through getSelectPart4Union; history columns are left out.
	 */
	public String getSelectPart4Union(String prefix, SQLGenContext context) {

		prefix = StringUtils.isNonBlank(prefix) ? (prefix + "." + OTSGroupAlias
				.getAlias(groupName)) : OTSGroupAlias.getAlias(groupName);

		StringBuilder selectBuilder = new StringBuilder();

		for (VElemGenSQLMetadata elementMetadata : elementMetadataList) {
			selectBuilder.append(
					elementMetadata.getSelectPart4Union(prefix, context))
					.append(",");
		}

		for (VGroupSQLGenMetadata childGroupMetadata : childGroups) {
			selectBuilder.append(childGroupMetadata.getSelectPart4Union(prefix,
					context));
		}

		return selectBuilder.toString();
	}

	/**
	 * This method is used to get the select part of a VGroup.
	 */
	public String getSelectPart4UnionHist(String prefix, SQLGenContext context) {

		prefix = StringUtils.isNonBlank(prefix) ? (prefix + "." + OTSGroupAlias
				.getAlias(groupName)) : OTSGroupAlias.getAlias(groupName);

		StringBuilder selectBuilder = new StringBuilder();

		for (VElemGenSQLMetadata elementMetadata : elementMetadataList) {
			selectBuilder.append(
					elementMetadata.getSelectPart4Union(prefix, context))
					.append(",");
		}

		// History columns use the same getSelectPart4Union element method as regular ones; only
		// the child recursion differs from getSelectPart4Union.
		for (VElemGenSQLMetadata elementMetadata : elementHistMetadataList) {
			selectBuilder.append(
					elementMetadata.getSelectPart4Union(prefix, context))
					.append(",");
		}

		for (VGroupSQLGenMetadata childGroupMetadata : childGroups) {
			selectBuilder.append(childGroupMetadata.getSelectPart4UnionHist(
					prefix, context));
		}

		return selectBuilder.toString();
	}

}
