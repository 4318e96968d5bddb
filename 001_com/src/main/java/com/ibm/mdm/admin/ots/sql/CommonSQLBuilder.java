/*
 * Builds two parallel SQL texts for an inquiry level: one against the base tables and one against
 * the history tables. generateQuery first validates the request against business transaction
 * response metadata and loads the group element engine. It then builds a VGroupSQLGenMetadata for
 * the root group and for each child group, keyed by group name in a local map. Finally it
 * assembles one SELECT per list of child groups, joining them with UNION ALL or a "<STMT>" marker.
 */
package com.ibm.mdm.admin.ots.sql;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnResponseBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataComponent;
import com.dalmeto.base.groupelement.engine.GroupElementService;
import com.dalmeto.base.groupelement.engine.GroupElementServiceHelper;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.ots.sql.metadata.AbstractSQLMetadata;
import com.ibm.mdm.admin.ots.sql.metadata.SQLGenContext;
import com.ibm.mdm.admin.ots.sql.metadata.SQLGenMetadataFactory;
import com.ibm.mdm.admin.ots.sql.metadata.VGroupSQLGenMetadata;
import com.ibm.mdm.admin.ots.sql.util.FunctionUtils;
import com.ibm.mdm.admin.ots.sql.util.OTSGroupAlias;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Implementation of OTSSQLBuilder.
 * 
 * 
 */
public class CommonSQLBuilder implements OTSSQLBuilder {

	public static final String copyright = "Licensed Materials -- Property of Northwind\n"
			+ "(c) Copyright Northwind Ltd. 2009, 2018\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Northwind Ltd.";

	/**
	 * Error handler taken from DWLClassFactory when the builder is constructed; protected so
	 * subclasses can reach it.
	 */
	protected IDWLErrorMessage errHandler ;
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(CommonSQLBuilder.class);

	public CommonSQLBuilder() {
		this.errHandler = errHandler = (IDWLErrorMessage) DWLClassFactory
				.getErrorHandler();
	}

	/**
	 * To generate select query based on the input {@link DWLInqLevelBObj}
	 * object.
	 * 
	 * @param inqLevelBObj
	 * @return the base table query and the history query
	 * @throws Exception
	 */
	@Override
	public String[] generateQuery(DWLInqLevelBObj inqLevelBObj)
			throws Exception {

		// Throws SQLGenException before any metadata is loaded if the transaction type is blank,
		// has no response metadata, or names a different default group.
		validateInput(inqLevelBObj);

		HashMap<String, VGroupSQLGenMetadata> vGroupMetadataMap = new HashMap<String, VGroupSQLGenMetadata>();

		GroupElementService groupElementService = (GroupElementService) GroupElementServiceHelper
				.getGroupElementService();
		// Locks the shared service instance, so two builders holding the same instance cannot run
		// loadEngine at the same time.
		synchronized (groupElementService) {
			groupElementService.loadEngine();
		}

		// The factory returns null when the group has no SQL metadata, which is reported as
		// INVALID_METADATA.
		AbstractSQLMetadata sqlMetadata = (AbstractSQLMetadata) SQLGenMetadataFactory
				.getInstance().getSQLMetadata(inqLevelBObj.getGroupName());
		// A group without SQL metadata (no built-in class, no configured one) cannot be generated.
		if (sqlMetadata == null) {
			throw new SQLGenException(SQLGenException.INVALID_METADATA, inqLevelBObj.getGroupName());
		}

		// Each array element is a list of child group names that becomes its own statement. Only
		// statement 0 also carries the root group's columns, FROM and WHERE.
		List<String>[] groupNames = sqlMetadata.getSplitSQLInqLvlGroups(inqLevelBObj.getInquiryLevel());
		// This derived control is passed to every loadInfo call below.
		DWLControl clonedCtl = FunctionUtils.createControl(inqLevelBObj.getControl(), "");

		//Get the info for parent of the first SQL
		VGroupSQLGenMetadata aGroupMetadata = new VGroupSQLGenMetadata(inqLevelBObj.getApplication(),
		        inqLevelBObj.getGroupName());
		// The root group is loaded with a fresh context and false, while the child groups below
		// share ctx and pass true.
		aGroupMetadata.loadInfo(new SQLGenContext(), false, clonedCtl);
	    vGroupMetadataMap.put(inqLevelBObj.getGroupName(), aGroupMetadata);

		SQLGenContext ctx = new SQLGenContext();
	    if (groupNames != null && groupNames.length > 0) {
			for (int i = 0; i < groupNames.length; ++i) {
				List<String> subGroups = groupNames[i];
				for (String subGroup : subGroups) {
					// The processed groups in the context are reset before each child group. Only
					// for the first list is the root group registered first.
					ctx.emptyProcessedGroups();
					if(i==0){
						ctx.addGroup(inqLevelBObj.getGroupName());
					}
					aGroupMetadata = new VGroupSQLGenMetadata(inqLevelBObj.getApplication(), subGroup);
					aGroupMetadata.loadInfo(ctx, true, clonedCtl);
					// Entries are keyed by name, so a group named in two lists keeps only the
					// metadata loaded last.
					vGroupMetadataMap.put(subGroup, aGroupMetadata);
				}
			}
	    }

		StringBuilder selectBuilder4Base = new StringBuilder();	
		StringBuilder selectBuilder4Hist = new StringBuilder();
		// Pass i produces statement i. Its SELECT columns, FROM, joins and WHERE are gathered in
		// temporary builders before being appended to the totals.
		for(int i= 0; i < groupNames.length; i++){

			StringBuilder tempSelectBuilder4Base = new StringBuilder();		
			StringBuilder tempSelectBuilder4Hist = new StringBuilder();
			tempSelectBuilder4Base.append("SELECT ");
			tempSelectBuilder4Hist.append("SELECT ");

			// Every list j contributes columns. List i contributes its real select parts, and the
			// other lists contribute union select parts only when union mode is on. For example,
			// with two lists, statement 0 takes the root and list 0 real parts plus list 1 union
			// parts. Statement 1 takes the root and list 0 union parts plus list 1 real parts.
			for(int j =0; j < groupNames.length; j++){

				if(i ==j){
					if(j == 0){

						// The root group is selected with an empty alias, and its children with
						// the alias of the root group.
						tempSelectBuilder4Base.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart(""));
						tempSelectBuilder4Hist.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart4Hist(""));
					}
					for (Iterator iterator = groupNames[j].iterator(); iterator.hasNext();) {
						String childGroupName = (String) iterator.next();
						tempSelectBuilder4Base.append(vGroupMetadataMap.get(childGroupName).getSelectPart(OTSGroupAlias.getAlias(inqLevelBObj.getGroupName())));
						tempSelectBuilder4Hist.append(vGroupMetadataMap.get(childGroupName).getSelectPart4Hist(OTSGroupAlias.getAlias(inqLevelBObj.getGroupName())));
					}
				}else{
					if (FunctionUtils.isUnion()) {
						if(j == 0){
							tempSelectBuilder4Base.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart4Union("", ctx));
							tempSelectBuilder4Hist.append(vGroupMetadataMap.get(inqLevelBObj.getGroupName()).getSelectPart4UnionHist("", ctx));
						}
						for (Iterator iterator = groupNames[j].iterator(); iterator.hasNext();) {
							String childGroupName = (String) iterator.next();
							tempSelectBuilder4Base.append(vGroupMetadataMap
									.get(childGroupName).getSelectPart4Union(OTSGroupAlias.getAlias(inqLevelBObj.getGroupName()), ctx));
							tempSelectBuilder4Hist.append(vGroupMetadataMap
									.get(childGroupName).getSelectPart4UnionHist(OTSGroupAlias.getAlias(inqLevelBObj.getGroupName()), ctx));
						}
					}
				}
			}

			// Removes the comma left by the last select fragment before the FROM clause is
			// appended.
			FunctionUtils.stripLastComma(tempSelectBuilder4Base);
			FunctionUtils.stripLastComma(tempSelectBuilder4Hist);

			List<String> childGroups = groupNames[i];
			// Only statement 0 starts FROM at the root group. getFrom returns the base text at
			// index 0 and the history text at index 1.
			if(i ==0){
				tempSelectBuilder4Base.append(((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getFrom(inqLevelBObj.getGroupName())[0]);
				tempSelectBuilder4Hist.append(((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getFrom(inqLevelBObj.getGroupName())[1]);
			}		
			for (int j=0; j < childGroups.size(); j++) {			
				// Later statements have no root table, so FROM and the extra WHERE come from their
				// first child group.
				if (i!=0 && j==0)  {
					tempSelectBuilder4Base.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getFrom(childGroups.get(j))[0]));	
					tempSelectBuilder4Hist.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getFrom(childGroups.get(j))[1]));	
				}
				// Each child's join comes from the root group's SQL metadata, followed by the
				// child's own XJoin when its metadata is in the map.
				tempSelectBuilder4Base.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getJoin("",childGroups.get(j))[0]));
				tempSelectBuilder4Hist.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getJoin("",childGroups.get(j))[1]));
				VGroupSQLGenMetadata childGroupMetadata = ((VGroupSQLGenMetadata)vGroupMetadataMap.get(childGroups.get(j)));
				if (childGroupMetadata != null) {	
					tempSelectBuilder4Base.append((((VGroupSQLGenMetadata)vGroupMetadataMap.get(childGroups.get(j))).getXJoin()[0]));	
					tempSelectBuilder4Hist.append((((VGroupSQLGenMetadata)vGroupMetadataMap.get(childGroups.get(j))).getXJoin()[1]));	
				}
				if (i!=0 && j==0)  {
					tempSelectBuilder4Base.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getWhere(childGroups.get(j))[0]));	
					tempSelectBuilder4Hist.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getWhere(childGroups.get(j))[1]));	
				}
			}
			// For statement 0, the root group's XJoin and WHERE are appended only after all child
			// joins.
			if(i ==0){
				VGroupSQLGenMetadata parentGroupMetadata = ((VGroupSQLGenMetadata)vGroupMetadataMap.get(inqLevelBObj.getGroupName()));
				if (parentGroupMetadata != null) {				
					tempSelectBuilder4Base.append((((VGroupSQLGenMetadata)vGroupMetadataMap.get(inqLevelBObj.getGroupName())).getXJoin()[0]));	
					tempSelectBuilder4Hist.append((((VGroupSQLGenMetadata)vGroupMetadataMap.get(inqLevelBObj.getGroupName())).getXJoin()[1]));	
				}
				tempSelectBuilder4Base.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getWhere(inqLevelBObj.getGroupName())[0]));	
				tempSelectBuilder4Hist.append((((AbstractSQLMetadata)SQLGenMetadataFactory.getInstance().getSQLMetadata(inqLevelBObj.getGroupName())).getWhere(inqLevelBObj.getGroupName())[1]));	
			}	

			if(logger.isFineEnabled()){
				logger.fine(tempSelectBuilder4Base);
				logger.fine(tempSelectBuilder4Hist);
			}

			selectBuilder4Base.append(tempSelectBuilder4Base);
			selectBuilder4Hist.append(tempSelectBuilder4Hist);
			// A separator is added between statements but not after the last one. For example,
			// three lists in union mode yield "S0 UNION ALL S1 UNION ALL S2". Otherwise the
			// "<STMT>" marker appears where UNION ALL would be.
			if (i < groupNames.length - 1) {
				if (FunctionUtils.isUnion()) {
					selectBuilder4Base.append(" UNION ALL ");
					selectBuilder4Hist.append(" UNION ALL ");
				} else {
					selectBuilder4Base.append("<STMT>");
					selectBuilder4Hist.append("<STMT>");
				}
			}
		}

		// Index 0 holds the base table query and index 1 the history query, matching the [0]/[1]
		// split of getFrom, getJoin, getWhere and getXJoin.
		String sqls[] = new String[2];
		sqls[0] = selectBuilder4Base.toString();
		sqls[1] = selectBuilder4Hist.toString();
		
		return sqls;
	}

	/**
	 * Rejects the request unless the business transaction type is non-blank, has response
	 * metadata, and its first response names the same group as the inquiry level.
	 */
	protected static void validateInput(DWLInqLevelBObj inqLevelBObj)
			throws Exception {

		// Blank or null transaction types fail with code 5 and an empty detail.
		if(!StringUtils.isNonBlank(inqLevelBObj.getBusinessTxType())){
			throw new SQLGenException(5, "");
		}
		//Check whether the transaction provided by the user has any entry in DWLBusinessTxnResponse metadata table.	
		IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
		Vector<DWLBusinessTxnResponseBObj> txnResponses = dwlTransactionMetadataComponent.getAllBusinessTxnResponses(inqLevelBObj.getBusinessTxType(), "0", inqLevelBObj.getControl());
		if(txnResponses== null || txnResponses.isEmpty()){
			logger.error("Invalid Transaction metadata");
			throw new SQLGenException(1, inqLevelBObj.getBusinessTxType());
		}
		// Only the first response is consulted. The group names must match exactly, compared with
		// String.equals.
		DWLBusinessTxnResponseBObj txnResponse = txnResponses.firstElement();

		//The V_Group of inqLvlBObj should be the default v_group for the transaction
		if(!(inqLevelBObj.getGroupName().equals(txnResponse.getGroupName()))){
			logger.error("Inq Level V_Group doesnt match with the transaction response");
			throw new SQLGenException(2, inqLevelBObj.getBusinessTxType()+","+inqLevelBObj.getGroupName());
		}
	}

}
