/*
 * Builds two parallel SQL texts for a contract inquiry level, one over base tables and one over
 * history tables. It first loads per-group metadata for the root group and for every group in the
 * split branch lists, keeping it in a map keyed by group name. Then it writes one SELECT per
 * branch: the column list, the FROM clause, the joins, the extra joins and the WHERE clause. In
 * union mode each branch also lists every other branch's union columns, and the branches are
 * joined with UNION ALL; otherwise they are separated by a statement marker.
 */
package com.ibm.mdm.admin.ots.sql;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.groupelement.engine.GroupElementService;
import com.dalmeto.base.groupelement.engine.GroupElementServiceHelper;
import com.ibm.mdm.admin.ots.sql.constants.OTSConstants;
import com.ibm.mdm.admin.ots.sql.metadata.ContractSQLMetadata;
import com.ibm.mdm.admin.ots.sql.metadata.SQLGenContext;
import com.ibm.mdm.admin.ots.sql.metadata.SQLGenMetadataFactory;
import com.ibm.mdm.admin.ots.sql.metadata.VGroupSQLGenMetadata;
import com.ibm.mdm.admin.ots.sql.util.FunctionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Relies on the inherited validateInput and adds contract-specific handling of split branches.
 */
public class ContractSQLBuilder extends CommonSQLBuilder {

public static final String copyright = 
"Licensed Materials -- Property of Examplesoft\n" +
"(c) Copyright Examplesoft 2009, 2014\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/**
	 * Returns an array of two strings, index 0 for base tables and index 1 for history tables,
	 * each with every branch appended in order.
	 */
	public String[] generateQuery(DWLInqLevelBObj inqLevelBObj) throws Exception {
		validateInput(inqLevelBObj);
		
		//a map to hold generated vgroupSQLGenMetadata
		HashMap<String,VGroupSQLGenMetadata> vGroupMetadataMap = new HashMap<String,VGroupSQLGenMetadata>();
		//load the engine while holding the service lock.
		GroupElementService groupElementService = (GroupElementService)GroupElementServiceHelper.getGroupElementService();
		// Synchronizing on the shared service instance serializes loadEngine with any other code
		// that locks the same object.
		synchronized(groupElementService){
			groupElementService.loadEngine();
		}
		
		//generate the sql based on the original groups.
		ContractSQLMetadata sqlMetadata = (ContractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName());
		// Each element is one branch, a list of group names. Branch 0 is the one joined to the
		// root group and gets the root's FROM and WHERE.
		List[] groupNames = sqlMetadata.getSplitSQLInqLvlGroups(inqLevelBObj.getInquiryLevel());
		
		//handle root group first;
		DWLControl clonedCtl = FunctionUtils.createControl(inqLevelBObj.getControl(), "");
		VGroupSQLGenMetadata aGroupMetadata = new VGroupSQLGenMetadata(inqLevelBObj.getApplication(),inqLevelBObj.getGroupName());
		// The root uses its own fresh context and loads without children, so the shared ctx below
		// never sees it except through addGroup.
		aGroupMetadata.loadInfo(new SQLGenContext(), false,clonedCtl);
		vGroupMetadataMap.put(inqLevelBObj.getGroupName(), aGroupMetadata);
		
		// One context is shared by all sub-group loads and later passed to every
		// getSelectPart4Union call, so it ends up holding whatever the last sub-group load left in
		// it.
		SQLGenContext ctx = new SQLGenContext();
		if (groupNames != null && groupNames.length > 0) {
			for (int i = 0; i < groupNames.length; i++) {
				List<String> subGroups = groupNames[i];
				for (String subGroup:subGroups)  {					
					// Processed groups are cleared before each sub-group. Only in branch 0 is the
					// root name added back first.
					ctx.emptyProcessedGroups();
					if (i == 0)
						ctx.addGroup(inqLevelBObj.getGroupName());//root
					aGroupMetadata = new VGroupSQLGenMetadata(inqLevelBObj.getApplication(),subGroup);
					//all groups except these three also process their children
					boolean processChildren=false;
					// ContractComponent, ContractPartyRole and ContractRelationship load without
					// children; every other sub-group loads with processChildren true.
					if (subGroup.equals(OTSConstants.CONTRACT_COMPONENT) 
							|| subGroup.equals(OTSConstants.CONTRACT_PARTY_ROLE)
							|| subGroup.equals(OTSConstants.CONTRACT_RELATIONSHIP))
					{
						processChildren=false;
					} else {
						processChildren=true;
					}
					aGroupMetadata.loadInfo(ctx,processChildren,clonedCtl);
					// Keyed by group name, so a name that appears in two branches keeps only the
					// metadata loaded last.
					vGroupMetadataMap.put(subGroup, aGroupMetadata);
				}
			}
		}
				
		// The two builders are kept in step: each base append has a matching history append, so
		// both texts have the same shape.
		StringBuilder selectBuilder4Base = new StringBuilder();
		StringBuilder selectBuilder4Hist = new StringBuilder();
		// One statement per branch. For example, 3 branches give 3 SELECTs with 2 separators
		// between them.
		for (int i = 0; i < groupNames.length; i++) {
			selectBuilder4Base.append(OTSConstants.SELECT);
			selectBuilder4Hist.append(OTSConstants.SELECT);

			// Column order is branch 0 through n-1 in every statement, which keeps UNION ALL
			// members column-compatible in union mode.
			for (int j = 0; j < groupNames.length; j++) {
				if (i == j) {//the same branch..
					//handle root group first;
					if ( j==0 ) {//root group
						// The root's columns, with an empty prefix, come first and only in branch
						// 0.
						selectBuilder4Base.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart(""));
						selectBuilder4Hist.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart4Hist(""));
					}
					for (Iterator iterator = groupNames[j].iterator(); iterator.hasNext();) {
						String childGroupName = (String) iterator.next();
						// The column prefix depends on both the child and the branch list it
						// belongs to.
						selectBuilder4Base.append(vGroupMetadataMap.get(childGroupName).getSelectPart(
								sqlMetadata.getPrefix(childGroupName, groupNames[j])));
						selectBuilder4Hist.append(vGroupMetadataMap.get(childGroupName).getSelectPart4Hist(
								sqlMetadata.getPrefix(childGroupName, groupNames[j])));
					}
				} else {
					// Without union mode, the other branches add no columns, so each statement
					// lists only its own branch.
					if (FunctionUtils.isUnion()){
						//handle root group first;
						if ( j==0 ) {//root group
							selectBuilder4Base.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart4Union(""
									, ctx));
							selectBuilder4Hist.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart4UnionHist(""
									, ctx));
						}
						for (Iterator iterator = groupNames[j].iterator(); iterator.hasNext();) {
							String childGroupName = (String) iterator.next();
							selectBuilder4Base.append(vGroupMetadataMap.get(childGroupName).getSelectPart4Union(
									sqlMetadata.getPrefix(childGroupName, groupNames[j]), ctx));
							selectBuilder4Hist.append(vGroupMetadataMap.get(childGroupName).getSelectPart4UnionHist(
									sqlMetadata.getPrefix(childGroupName, groupNames[j]), ctx));
						}	
					}
				}
			}//for j
			//trim the last comma
			FunctionUtils.stripLastComma(selectBuilder4Base);
			// Removes the comma left after the last column before the FROM part is appended.
			FunctionUtils.stripLastComma(selectBuilder4Hist);
			//end trim the last comma

			List<String> childGroups = groupNames[i];
			// getFrom returns a pair, index 0 base and index 1 history; branch 0 takes the root
			// group's pair.
			if (i == 0)	{//from for the root
				selectBuilder4Base.append(((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
						.getFrom(inqLevelBObj.getGroupName()))[0]));//from part for root group
				selectBuilder4Hist.append(((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
						.getFrom(inqLevelBObj.getGroupName()))[1]));
			}

			// Other branches take their FROM from their first group. Every group then adds its
			// join within the branch, plus its extra join when metadata exists.
			for (int j=0; j<childGroups.size(); j++)
			{
				//from for the leaf
				if (i != 0 && j == 0) {
					selectBuilder4Base.append(((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
							.getFrom(childGroups.get(j)))[0]));// from part for leaf group
					selectBuilder4Hist.append(((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
							.getFrom(childGroups.get(j)))[1]));
				}
				//end from for the leaf
				selectBuilder4Base.append((sqlMetadata.getJoin(
						childGroups.get(j), childGroups))[0]);
				selectBuilder4Hist.append((sqlMetadata.getJoin(
						childGroups.get(j), childGroups))[1]);
				VGroupSQLGenMetadata childGroupMetadata = vGroupMetadataMap.get(childGroups.get(j));
				// A group with no loaded metadata contributes only its getJoin part.
				if (childGroupMetadata != null) {
					selectBuilder4Base.append(childGroupMetadata.getXJoin()[0]);
					selectBuilder4Hist.append(childGroupMetadata.getXJoin()[1]);
				}

			}

			// Branch 0 ends with the root's extra join and WHERE; other branches use the WHERE of
			// their first group.
			if ( i==0 ) {
				VGroupSQLGenMetadata parentGroupMetadata = vGroupMetadataMap.get(inqLevelBObj.getGroupName());
				if (parentGroupMetadata != null) {
					selectBuilder4Base.append(parentGroupMetadata.getXJoin()[0]);
					selectBuilder4Hist.append(parentGroupMetadata.getXJoin()[1]);
				}
				selectBuilder4Base.append((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
						.getWhere(inqLevelBObj.getGroupName()))[0]);
				selectBuilder4Hist.append((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
						.getWhere(inqLevelBObj.getGroupName()))[1]);
			} else {//leaf 
					selectBuilder4Base.append((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
							.getWhere(childGroups.get(0)))[0]);//where part for leaf group
					selectBuilder4Hist.append((SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())
							.getWhere(childGroups.get(0)))[1]);
			}
			
			// No separator follows the last branch. Union mode makes one statement; otherwise each
			// branch stays a separate statement marked by SQL_DELIM.
			if (i < (groupNames.length - 1)) {
				if (FunctionUtils.isUnion()) {
					selectBuilder4Base.append(OTSConstants.UNIONALL_KEY_WORD);
					selectBuilder4Hist.append(OTSConstants.UNIONALL_KEY_WORD);
				} else {
					selectBuilder4Base.append(OTSConstants.SQL_DELIM);
					selectBuilder4Hist.append(OTSConstants.SQL_DELIM);
				}
					
			}
		}// for i

		// Index 0 is the base SQL and index 1 is the history SQL, as OTSSQLBuilder documents.
		String[] sqls = new String[2];
		sqls[0] = selectBuilder4Base.toString();
		sqls[1] = selectBuilder4Hist.toString();
		return sqls;
	
}

	
}
