/*
 * Supplies the SQL text for reading a contract and its sub entities, always as a pair: index 0
 * works on the current tables and index 1 on the H_ history tables. The constructor fills lookup
 * maps. FROM and WHERE texts are keyed by group name and joins by "Parent.Child"; getFrom,
 * getWhere and getJoin read these maps. A static table splits the sub groups into three blocks,
 * one for the contract itself, one headed by ContractComponent and one headed by
 * ContractRelationship. getFilteredGroupNames and getChildSubGroupNames cut those blocks down to
 * the requested groups, and getPrefix and the two-argument getJoin resolve each group,
 * AdminNativeKey above all, to its parent path.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.groupelement.engine.Group;
import com.dalmeto.base.groupelement.engine.IGroupElementService;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.ots.sql.util.OTSGroupAlias;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * SQL metadata for the Contract entity.
 * The contract contains many sub entities (like contract component) that are *repeatable*.
 * To construct the "From" and "Join" sql, some customization has been done in this class.
 */
public class ContractSQLMetadata extends AbstractSQLMetadata{
	
	/**
	 * Current and history FROM texts keyed by group name. Only Contract, ContractRelationship and
	 * ContractComponent get entries, and the constructor puts the same key into both maps.
	 */
	private HashMap<String, String> _contractFrom= new HashMap<String, String>();
    private HashMap<String, String> _contractFromHist = new HashMap<String, String>();

    /**
     * Join texts keyed by "Parent.Child", for example "ContractPartyRole.Alert". A key must be
     * spelled exactly as getJoin builds it, with one dot and no spaces.
     */
    private HashMap<String, String> _contractJoins = new HashMap<String, String>();
    private HashMap<String, String> _contractJoinsHist = new HashMap<String, String>();

    /**
     * WHERE texts keyed like the FROM maps. Every group with a FROM entry also has a WHERE entry
     * here.
     */
    private HashMap<String, String> _contractWhere = new HashMap<String, String>();
    private HashMap<String, String> _contractWhereHist = new HashMap<String, String>();

	 
	 // Represents the nr of blocks of sub groups the contractPkg group consists of.
	 public static final int NR_OF_SUB_GROUPS = 3;
	 
	 // Represents all the sub elements of these block groups
     public static List<String>[] _subGroups = new List[NR_OF_SUB_GROUPS]; 
	 
	 // Predefined table names
	 private final String CONTRACT_FROM = " FROM CONTRACT";
	 /**
	  * The current FROM names CONTRACT without an alias, so the current fragments qualify columns
	  * with the table name itself; the history side uses H_CONTRACT the same way.
	  */
	 private final String CONTRACT_FROM_HIST = " FROM H_CONTRACT";


	 /**
	  * Has no ? marker. The ! marks where the value compared with CONTRACT_ID goes. The text
	  * between << and >> is one delimited section that holds the <ACCESS_TOKEN_COLLECTION> token.
	  * Inside it, a row with a null ACCESS_TOKEN_VALUE always passes.
	  */
	 private final String CONTRACT_WHERE = " WHERE CONTRACT.CONTRACT_ID = !"+" "+
	           																"<< AND"+" "+
	           																"(CONTRACT.ACCESS_TOKEN_VALUE IS NULL "+
	           																"OR CONTRACT.ACCESS_TOKEN_VALUE IN "+
	           																"(<ACCESS_TOKEN_COLLECTION>))"+
	           																">>";
	
	 
	 /**
	  * Adds two ? markers ahead of the token section. A history row matches when the first
	  * marker's time lies between H_CREATE_DT and H_END_DT, or when the second marker's time is on
	  * or after H_CREATE_DT and H_END_DT is null. This as-of test, with its two markers, recurs in
	  * every _HIST text below.
	  */
	 private final String CONTRACT_WHERE_HIST = " WHERE H_CONTRACT.CONTRACT_ID = !"+
	        " AND ((? BETWEEN H_CONTRACT.H_CREATE_DT AND H_CONTRACT.H_END_DT" +
	        " ) OR ( ? >= H_CONTRACT.H_CREATE_DT AND H_CONTRACT.H_END_DT IS NULL ) ) " +
	 		"<< AND"+" "+
	 		"(H_CONTRACT.ACCESS_TOKEN_VALUE IS NULL OR "+
	 		"H_CONTRACT.ACCESS_TOKEN_VALUE IN "+
	 		"(<ACCESS_TOKEN_COLLECTION>))"+
	 		">>";
	 
	 
	// Contract Alert
	 static final String CONTRACT_ALERT_JOIN =" LEFT JOIN ALERT " +
	 			  "ALERT ON (ALERT.INSTANCE_PK = !) AND (ALERT.ENTITY_NAME "+
	 			  "= 'CONTRACT') AND ((ALERT.END_DT > ? ) OR "+
	 			  "(ALERT.END_DT is null ))";
	 
	 /**
	  * The current alert join has one ? (alerts that end after it or have no end) and the history
	  * form has two. ENTITY_NAME 'CONTRACT' keeps the 'CONTRACTROLE' alerts of ALERT_JOIN out of
	  * this join.
	  */
	 static final String CONTRACT_ALERT_JOIN_HIST =" LEFT JOIN H_ALERT H_ALERT ON "+
	 			  "(((H_ALERT.INSTANCE_PK = !) AND (H_ALERT.ENTITY_NAME = 'CONTRACT')) AND (" +
	 			  "( ? BETWEEN H_ALERT.H_CREATE_DT AND H_ALERT.H_END_DT ) OR ( ? "+
	 			  ">= H_ALERT.H_CREATE_DT AND H_ALERT.H_END_DT IS NULL)))";
	 
	 // Admin Native Key constants for Contract
	 static final String ADMIN_NATIVE_KEY_JOIN = " LEFT JOIN NATIVEKEY NATIVEKEY "+
	   			"ON (NATIVEKEY.CONTRACT_ID = !) AND "+
	   			"(NATIVEKEY.CONTRACT_COMP_IND IS NULL OR "+
	   			"NATIVEKEY.CONTRACT_COMP_IND = 'N')";
	 
	 /**
	  * Native keys whose CONTRACT_COMP_IND is null or 'N' belong to the contract row.
	  * CONTRCOMP_ADMIN_NATIVE_KEY_JOIN takes only the 'Y' rows, so the two conditions are
	  * disjoint.
	  */
	 static final String ADMIN_NATIVE_KEY_JOIN_HIST =" LEFT JOIN H_NATIVEKEY H_NATIVEKEY ON "+
	   			"(((H_NATIVEKEY.CONTRACT_ID = !)) AND (( ? BETWEEN "+
	   			"H_NATIVEKEY.H_CREATE_DT AND H_NATIVEKEY.H_END_DT ) OR "+
	   			"( ? >= H_NATIVEKEY.H_CREATE_DT AND H_NATIVEKEY.H_END_DT IS NULL))) "+
	   			"AND (H_NATIVEKEY.CONTRACT_COMP_IND IS NULL OR H_NATIVEKEY.CONTRACT_COMP_IND = 'N')";
	 
	 // Contract ContractComponent constants 
	 static final String CONTRACT_COMP_FROM = " FROM CONTRACTCOMPONENT CONTRACTCOMPONENT";
	 /**
	  * The history component table is aliased H_CONTRACTCOMPONEN. Every history join that hangs
	  * off a component names that exact alias, so renaming it here alone breaks them.
	  */
	 static final String CONTRACT_COMP_FROM_HIST = " FROM H_CONTRACTCOMPONEN H_CONTRACTCOMPONEN";
	 
	 /**
	  * Component rows are filtered only at the ! position. The current form has no ? marker; the
	  * history form has two.
	  */
	 static final String CONTRACT_COMP_WHERE = " WHERE (CONTRACTCOMPONENT.CONTRACT_ID = !)";
	 static final String CONTRACT_COMP_WHERE_HIST = " WHERE (H_CONTRACTCOMPONEN.CONTRACT_ID = !)"+
														" AND (( ? BETWEEN H_CONTRACTCOMPONEN.H_CREATE_DT AND "+
														"H_CONTRACTCOMPONEN.H_END_DT ) OR ( ? >= "+
														"H_CONTRACTCOMPONEN.H_CREATE_DT AND H_CONTRACTCOMPONEN.H_END_DT IS NULL)) ";
	 
	 // Contract ContractRelationship constants 
	 static final String CONTRACT_RELATIONSHIP_FROM = " FROM CONTRACTREL CONTRACTREL ";
	 /**
	  * A relationship matches from either side, so the WHERE has two ! markers, one for
	  * FROM_CONTRACT_ID and one for TO_CONTRACT_ID.
	  */
	 static final String CONTRACT_RELATIONSHIP_FROM_HIST = " FROM H_CONTRACTREL H_CONTRACTREL";
	 /**
	  * Has one ? for the END_DT cutoff after the two ! markers.
	  */
	 static final String CONTRACT_RELATIONSHIP_WHERE = " WHERE (CONTRACTREL.FROM_CONTRACT_ID = ! OR "+
	 												  "CONTRACTREL.TO_CONTRACT_ID = !) AND "+
	 												  "(CONTRACTREL.END_DT > ? OR CONTRACTREL.END_DT IS NULL)";
	 /**
	  * The history form keeps both ! markers and adds the usual two as-of ? markers.
	  */
	 static final String CONTRACT_RELATIONSHIP_WHERE_HIST =" WHERE (H_CONTRACTREL.FROM_CONTRACT_ID = ! OR "+
	 												  "H_CONTRACTREL.TO_CONTRACT_ID = !) AND (( ? BETWEEN "+
	 												  "H_CONTRACTREL.H_CREATE_DT AND H_CONTRACTREL.H_END_DT ) "+
	 												  "OR ( ? >= H_CONTRACTREL.H_CREATE_DT AND "+
	 												  "H_CONTRACTREL.H_END_DT IS NULL ))";
	 
	 // ContractComponentValue constants
	 static final String CONTRACT_COMPONENT_VALUE_JOIN = " LEFT JOIN CONTRACTCOMPVAL "+ 
												  "CONTRACTCOMPVAL ON (CONTRACTCOMPVAL.CONTR_COMPONENT_ID = "+
												  "CONTRACTCOMPONENT.CONTR_COMPONENT_ID) AND "+
												  "((CONTRACTCOMPVAL.END_DT > ? ) OR "+
												  "(CONTRACTCOMPVAL.END_DT is null ))";
	 
	 /**
	  * Joins on the alias that the component FROM text creates, so this history fragment only
	  * works in a query started from CONTRACT_COMP_FROM_HIST, and the current one only from
	  * CONTRACT_COMP_FROM.
	  */
	 static final String CONTRACT_COMPONENT_VALUE_JOIN_HIST =" LEFT JOIN H_CONTRACTCOMPVAL H_CONTRACTCOMPVAL "+
	 												  "ON (((H_CONTRACTCOMPVAL.CONTR_COMPONENT_ID = "+"" +
	 												  "H_CONTRACTCOMPONEN.CONTR_COMPONENT_ID)) AND "+
	 												  "(( ? BETWEEN H_CONTRACTCOMPVAL.H_CREATE_DT AND "+
	 												  "H_CONTRACTCOMPVAL.H_END_DT ) OR ( ? >= "+
	 												  "H_CONTRACTCOMPVAL.H_CREATE_DT AND "+
	 												  "H_CONTRACTCOMPVAL.H_END_DT IS NULL)))";
	 
	 // ContractPartyRole constants
	 static final String CONTRACT_PARTY_ROLE_JOIN = " LEFT JOIN CONTRACTROLE CONTRACTROLE ON "+
	 											"(CONTRACTROLE.CONTR_COMPONENT_ID = "+
	 											"CONTRACTCOMPONENT.CONTR_COMPONENT_ID) AND "+
	 											"(CONTRACTROLE.END_DT IS NULL OR "+
	 											"CONTRACTROLE.END_DT > ? )";
	 
	 /**
	  * Brings in the CONTRACTROLE / H_CONTRACTROLE alias that the identifier, situation,
	  * relationship, location and role alert joins refer to, so this join must come before them in
	  * the statement.
	  */
	 static final String CONTRACT_PARTY_ROLE_JOIN_HIST =" LEFT JOIN H_CONTRACTROLE H_CONTRACTROLE "+
	 											"ON (((H_CONTRACTROLE.CONTR_COMPONENT_ID = "+
	 											"H_CONTRACTCOMPONEN.CONTR_COMPONENT_ID)) AND (( ? BETWEEN "+
	 											"H_CONTRACTROLE.H_CREATE_DT AND "+
	 											"H_CONTRACTROLE.H_END_DT ) OR ( ? >= "+
	 											"H_CONTRACTROLE.H_CREATE_DT AND "+
	 											"H_CONTRACTROLE.H_END_DT IS NULL)))";
	 
	 // PartyRoleIdentifier constants
	 static final String CONTRACT_PARTY_ROLE_IDENTIFIER_JOIN =" LEFT JOIN ROLEIDENTIFIER ROLEIDENTIFIER  "+
	 											"ON (ROLEIDENTIFIER.CONTRACT_ROLE_ID = "+
	 											"CONTRACTROLE.CONTRACT_ROLE_ID) AND "+
	 											"(ROLEIDENTIFIER.EXPIRY_DT IS NULL OR "+
	 											"ROLEIDENTIFIER.EXPIRY_DT > ?)";
	 
	 /**
	  * Identifier rows count as current while EXPIRY_DT is null or later than the ? time; they use
	  * no END_DT.
	  */
	 static final String CONTRACT_PARTY_ROLE_IDENTIFIER_JOIN_HIST =" LEFT JOIN H_ROLEIDENTIFIER H_ROLEIDENTIFIER  "+
	 										"ON (((H_ROLEIDENTIFIER.CONTRACT_ROLE_ID = "+
	 										"H_CONTRACTROLE.CONTRACT_ROLE_ID)) AND (( ? BETWEEN "+
	 										"H_ROLEIDENTIFIER.H_CREATE_DT AND "+
	 										"H_ROLEIDENTIFIER.H_END_DT ) OR ( ? >= "+
	 										"H_ROLEIDENTIFIER.H_CREATE_DT AND "+
	 										"H_ROLEIDENTIFIER.H_END_DT IS NULL)))";
	 
	 // PartyRoleSituation constants
	 static final String CONTRACT_PARTY_ROLE_SITUATION_JOIN = " LEFT JOIN ROLESITUATION "+
	 											"ROLESITUATION ON (ROLESITUATION.CONTRACT_ROLE_ID = "+
	 											"CONTRACTROLE.CONTRACT_ROLE_ID) AND "+
	 											"(ROLESITUATION.END_DT IS NULL OR "+
	 											"ROLESITUATION.END_DT > ?)";
	 
	 static final String CONTRACT_PARTY_ROLE_SITUATION_JOIN_HIST =" LEFT JOIN H_ROLESITUATION H_ROLESITUATION "+
	 											"ON (((H_ROLESITUATION.CONTRACT_ROLE_ID = "+
	 											"H_CONTRACTROLE.CONTRACT_ROLE_ID)) AND (( ? BETWEEN "+
	 											"H_ROLESITUATION.H_CREATE_DT AND "+
	 											"H_ROLESITUATION.H_END_DT ) OR ( ? >= "+
	 											"H_ROLESITUATION.H_CREATE_DT AND "+
	 											"H_ROLESITUATION.H_END_DT IS NULL)))";
	 
	// Party Role Alert JOIN
	    static final String ALERT_JOIN =" LEFT JOIN ALERT " +
	 															"ALERT ON (ALERT.INSTANCE_PK = CONTRACTROLE.CONTRACT_ROLE_ID)" +
	 															" AND (ALERT.ENTITY_NAME = 'CONTRACTROLE') AND ((ALERT.END_DT > ? ) OR" +
	 															" (ALERT.END_DT is null ))";
	    
	    /**
	     * Uses the same ALERT / H_ALERT alias as CONTRACT_ALERT_JOIN, but links to the role id
	     * with ENTITY_NAME 'CONTRACTROLE'. SQL allows each alias once per FROM, so the two alert
	     * joins can't share a statement; _subGroups puts them in different blocks.
	     */
	    static final String ALERT_JOIN_HIST =" LEFT JOIN H_ALERT H_ALERT ON "+
										"(((H_ALERT.INSTANCE_PK = H_CONTRACTROLE.CONTRACT_ROLE_ID) AND "+
										"(H_ALERT.ENTITY_NAME = 'CONTRACTROLE')) AND (" +
										"( ? BETWEEN H_ALERT.H_CREATE_DT AND H_ALERT.H_END_DT ) OR" +
										" ( ? >= H_ALERT.H_CREATE_DT AND H_ALERT.H_END_DT IS NULL)))";    
	 
	    
	    // ContractRoleRelationship constants
	    static final String CONTRACT_PARTY_ROLE_RELATIONSHIP_JOIN =" LEFT JOIN CONTRACTROLEREL "+
				"CONTRACTROLEREL ON (((CONTRACTROLEREL.CONTR_ROLE_TO_ID = "+
				"CONTRACTROLE.CONTRACT_ROLE_ID) "+
				"OR (CONTRACTROLEREL.CONTR_ROLE_FROM_ID = "+
				"CONTRACTROLE.CONTRACT_ROLE_ID))) "+
				"AND (CONTRACTROLEREL.END_DT IS NULL OR "+
				"CONTRACTROLEREL.END_DT > ?)";
		 
		/**
		 * A role relationship matches when the role is on either the TO side or the FROM side.
		 */
		static final String CONTRACT_PARTY_ROLE_RELATIONSHIP_JOIN_HIST =" LEFT JOIN H_CONTRACTROLEREL "+
				"H_CONTRACTROLEREL ON (((H_CONTRACTROLEREL.CONTR_ROLE_TO_ID = "+
				"H_CONTRACTROLE.CONTRACT_ROLE_ID) "+
				"OR (H_CONTRACTROLEREL.CONTR_ROLE_FROM_ID = "+
				"H_CONTRACTROLE.CONTRACT_ROLE_ID)) AND (( ? BETWEEN "+
				"H_CONTRACTROLEREL.H_CREATE_DT AND "+
				"H_CONTRACTROLEREL.H_END_DT ) OR ( ? >= "+
				"H_CONTRACTROLEREL.H_CREATE_DT AND "+
				"H_CONTRACTROLEREL.H_END_DT IS NULL)))";
	 
	 //	ContractRoleLocation constants
	    static final String CONTRACT_ROLE_LOCATION_JOIN =" LEFT JOIN ROLELOCATION  ROLELOCATION  "+
	 			"ON (((ROLELOCATION.CONTRACT_ROLE_ID = CONTRACTROLE.CONTRACT_ROLE_ID)) AND ((ROLELOCATION.START_DT < ? ) AND "+
	 			"((ROLELOCATION.END_DT > ? ) OR (ROLELOCATION.END_DT is null )))) LEFT JOIN"+
	 			" ROLELOCPURPOSE ROLELOCPURPOSE  ON (((ROLELOCPURPOSE.ROLE_LOCATION_ID = ROLELOCATION.ROLE_LOCATION_ID)) "+
	 			"AND ((ROLELOCPURPOSE.START_DT < ? ) AND ((ROLELOCPURPOSE.END_DT > ? ) OR (ROLELOCPURPOSE.END_DT is null ))))"+
	 			" LEFT JOIN PPREFENTITY PPREFENTITY ON (((PPREFENTITY.PPREF_ENTITY = 'ROLELOCATION') AND "+
	 			"(PPREFENTITY.PPREF_INSTANCE_PK = ROLELOCATION.ROLE_LOCATION_ID)))"+
	 			" LEFT JOIN PRIVPREF PRIVPREF ON (((PRIVPREF.PPREF_ID = PPREFENTITY.PPREF_ID)) AND "+
	 			"((PRIVPREF.START_DT < ? ) AND ((PRIVPREF.END_DT > ? ) OR (PRIVPREF.END_DT is null )))) "+
	 			" LEFT JOIN PPREFINSTANCE PPREFINSTANCE ON (((PPREFINSTANCE.PPREF_ID = PRIVPREF.PPREF_ID)))";
	    
	    /**
	     * Chains ROLELOCATION, ROLELOCPURPOSE, the PPREFENTITY rows for 'ROLELOCATION', PRIVPREF
	     * and PPREFINSTANCE. The current form has six ? markers: START_DT < and END_DT > for three
	     * of those tables. The history form has ten, two per table. Either way the markers are
	     * bound in the order they appear in the text.
	     */
	    static final String CONTRACT_ROLE_LOCATION_JOIN_HIST =" LEFT JOIN H_ROLELOCATION  H_ROLELOCATION  "+
			"ON (((H_ROLELOCATION.CONTRACT_ROLE_ID = H_CONTRACTROLE.CONTRACT_ROLE_ID)) AND " +
			"(( ? BETWEEN H_ROLELOCATION.H_CREATE_DT AND H_ROLELOCATION.H_END_DT ) OR " +
			"( ? >= H_ROLELOCATION.H_CREATE_DT AND H_ROLELOCATION.H_END_DT IS NULL))) "+
			"LEFT JOIN H_ROLELOCPURPOSE H_ROLELOCPURPOSE  ON (((H_ROLELOCPURPOSE.ROLE_LOCATION_ID =" +
			" H_ROLELOCATION.ROLE_LOCATION_ID)) AND (( ? BETWEEN H_ROLELOCPURPOSE.H_CREATE_DT" +
			" AND H_ROLELOCPURPOSE.H_END_DT ) OR ( ? >= H_ROLELOCPURPOSE.H_CREATE_DT AND" +
			" H_ROLELOCPURPOSE.H_END_DT IS NULL))) LEFT JOIN H_PPREFENTITY " +
			"H_PPREFENTITY ON (((H_PPREFENTITY.PPREF_ENTITY = 'ROLELOCATION') AND" +
			" (H_PPREFENTITY.PPREF_INSTANCE_PK = H_ROLELOCATION.ROLE_LOCATION_ID)) AND " +
			"(( ? BETWEEN H_PPREFENTITY.H_CREATE_DT AND H_PPREFENTITY.H_END_DT ) OR " +
			"( ? >= H_PPREFENTITY.H_CREATE_DT AND H_PPREFENTITY.H_END_DT IS NULL))) "+
			" LEFT JOIN H_PRIVPREF H_PRIVPREF ON (((H_PRIVPREF.PPREF_ID = H_PPREFENTITY.PPREF_ID)) AND "+
			"(( ? BETWEEN H_PRIVPREF.H_CREATE_DT AND H_PRIVPREF.H_END_DT ) OR " +
			"( ? >= H_PRIVPREF.H_CREATE_DT AND H_PRIVPREF.H_END_DT IS NULL))) " +
			"LEFT JOIN H_PPREFINSTANCE H_PPREFINSTANCE ON (((H_PPREFINSTANCE.PPREF_ID = " +
			"H_PRIVPREF.PPREF_ID)) AND (( ? BETWEEN H_PPREFINSTANCE.H_CREATE_DT AND " +
			"H_PPREFINSTANCE.H_END_DT ) OR ( ? >="+ 
			" H_PPREFINSTANCE.H_CREATE_DT AND H_PPREFINSTANCE.H_END_DT IS NULL)))";
	    
	    // ProductContractRelationshipBObject constants
	    static final String CONTRACT_PRODUCT_RELATIONSHIP_JOIN =" LEFT JOIN PRODUCTCONTRACTREL "+
				"PRODUCTCONTRACTREL ON (PRODUCTCONTRACTREL.CONTRACT_ID = "+
				"CONTRACT.CONTRACT_ID)";
		 
		 /**
		  * The current form compares with CONTRACT.CONTRACT_ID directly, with no ! marker and no
		  * date filter, so it has no ? marker. The history form has the usual two.
		  */
		 static final String CONTRACT_PRODUCT_RELATIONSHIP_JOIN_HIST =" LEFT JOIN H_PRODUCTCONTRACTREL "+
				"H_PRODUCTCONTRACTREL ON (((H_PRODUCTCONTRACTREL.CONTRACT_ID = "+
				"H_CONTRACT.CONTRACT_ID)) AND (( ? BETWEEN "+
				"H_PRODUCTCONTRACTREL.H_CREATE_DT AND "+
				"H_PRODUCTCONTRACTREL.H_END_DT ) OR ( ? >= "+
				"H_PRODUCTCONTRACTREL.H_CREATE_DT AND "+
				"H_PRODUCTCONTRACTREL.H_END_DT IS NULL)))";
		 
		// ContractSpecValueBobject constant
		 static final String CONTRACT_SPEC_VALUE_BOBJ_JOIN = " LEFT JOIN AGREEMENTSPECVAL"+ 
		 				" AGREEMENTSPECVAL ON (AGREEMENTSPECVAL.INSTANCE_PK = !) AND "+
		 				"(AGREEMENTSPECVAL.ENTITY_NAME = 'CONTRACT')";
		 
		 /**
		  * The current form links at the ! marker and has no ? marker. The history form joins on
		  * H_CONTRACT.CONTRACT_ID instead and carries two ? markers.
		  */
		 static final String CONTRACT_SPEC_VALUE_BOBJ_JOIN_HIST =" LEFT JOIN H_AGREEMENTSPECVAL"+
							" H_AGREEMENTSPECVAL ON (H_AGREEMENTSPECVAL.INSTANCE_PK = "+
							"H_CONTRACT.CONTRACT_ID) AND "+
							"(H_AGREEMENTSPECVAL.ENTITY_NAME ='CONTRACT') AND "+
							"(( ? BETWEEN H_AGREEMENTSPECVAL.H_CREATE_DT AND H_AGREEMENTSPECVAL.H_END_DT ) OR"+
							" ( ? >= H_AGREEMENTSPECVAL.H_CREATE_DT AND H_AGREEMENTSPECVAL.H_END_DT"+
							" IS NULL))";
		 
		 // Contract Component Admin Native Key constants
		 static final String CONTRCOMP_ADMIN_NATIVE_KEY_JOIN =" LEFT JOIN NATIVEKEY NATIVEKEY "+
												"ON (NATIVEKEY.CONTRACT_ID = CONTRACTCOMPONENT.CONTR_COMPONENT_ID) "+
												"AND NATIVEKEY.CONTRACT_COMP_IND = 'Y'";
		 
		 /**
		  * Component native keys live in the same table: CONTRACT_ID holds the component id and
		  * CONTRACT_COMP_IND is 'Y'. All three native-key joins share the NATIVEKEY alias, so at
		  * most one fits in a statement; _subGroups lists AdminNativeKey once in each block.
		  */
		 static final String CONTRCOMP_ADMIN_NATIVE_KEY_JOIN_HIST =" LEFT JOIN H_NATIVEKEY H_NATIVEKEY "+
												"ON (((H_NATIVEKEY.CONTRACT_ID = "+
												"H_CONTRACTCOMPONEN.CONTR_COMPONENT_ID)) AND" +
												" (( ? BETWEEN H_NATIVEKEY.H_CREATE_DT AND H_NATIVEKEY.H_END_DT )"+
												" OR ( ? >= H_NATIVEKEY.H_CREATE_DT AND H_NATIVEKEY.H_END_DT IS NULL))) "+
												"AND H_NATIVEKEY.CONTRACT_COMP_IND = 'Y'";	
		 
		 // ContractRelationship Admin Native Key constants
		 static final String CONTRREL_ADMIN_NATIVE_KEY_JOIN =" LEFT JOIN NATIVEKEY NATIVEKEY "+
		 						"ON ((NATIVEKEY.CONTRACT_ID = CONTRACTREL.FROM_CONTRACT_ID "+
		 						"AND CONTRACTREL.TO_CONTRACT_ID = !) OR  (NATIVEKEY.CONTRACT_ID = "+
		 						"CONTRACTREL.TO_CONTRACT_ID AND CONTRACTREL.FROM_CONTRACT_ID = !)) "+
		 						"AND (NATIVEKEY.CONTRACT_COMP_IND IS NULL OR NATIVEKEY.CONTRACT_COMP_IND = 'N')";
		 
		 /**
		  * Picks the native key of the contract at the other end of a relationship. When the !
		  * contract is the TO side, the key belongs to FROM_CONTRACT_ID, and the reverse, so !
		  * appears twice.
		  */
		 static final String CONTRREL_ADMIN_NATIVE_KEY_JOIN_HIST =" LEFT JOIN H_NATIVEKEY H_NATIVEKEY "+
									"ON ((H_NATIVEKEY.CONTRACT_ID = H_CONTRACTREL.FROM_CONTRACT_ID AND "+
									"H_CONTRACTREL.TO_CONTRACT_ID = !) OR  (H_NATIVEKEY.CONTRACT_ID = "+
									"H_CONTRACTREL.TO_CONTRACT_ID AND H_CONTRACTREL.FROM_CONTRACT_ID = !))"+
									" AND (( ? BETWEEN H_NATIVEKEY.H_CREATE_DT AND H_NATIVEKEY.H_END_DT )" +
									" OR ( ? >= H_NATIVEKEY.H_CREATE_DT AND H_NATIVEKEY.H_END_DT IS NULL))" +
									" AND (H_NATIVEKEY.CONTRACT_COMP_IND IS NULL OR" +
									" H_NATIVEKEY.CONTRACT_COMP_IND = 'N')";
	 
	 
	 static{
		 // Block 0 holds the groups joined straight onto the contract row.
		 List<String> subGroups1 = new ArrayList<String>();
		 subGroups1.add("ContractAlert");
		 subGroups1.add("AdminNativeKey");
		 subGroups1.add("ProductContractRelationshipBObj");
		 subGroups1.add("ContractSpecValueBObj");
		 _subGroups[0] = subGroups1;
		 
		 // Block 1 holds the component subtree. Its order puts ContractComponent before
		 // ContractPartyRole and both before the role-level groups, and getFilteredGroupNames
		 // emits names in this order.
		 List<String> subGroups2 = new ArrayList<String>();
		 subGroups2.add("ContractComponent");
		 subGroups2.add("ContractPartyRole");
		 subGroups2.add("ContractPartyRoleIdentifier");
		 subGroups2.add("ContractPartyRoleSituation");
		 subGroups2.add("ContractPartyRoleRelationship");
		 subGroups2.add("ContractRoleLocation");
		 // This Alert is the role alert (ALERT_JOIN); it is separate from ContractAlert in block
		 // 0.
		 subGroups2.add("Alert");
		 subGroups2.add("ContractComponentValue");
		 // AdminNativeKey sits in every block. getPrefix and the two-argument getJoin choose its
		 // parent by which head name shares the list with it.
		 subGroups2.add("AdminNativeKey");
		 _subGroups[1] = subGroups2;
		 
		 // Block 2 holds relationships; getChildSubGroupNames empties it when ContractRelationship
		 // is not requested.
		 List<String> subGroups3 = new ArrayList<String>();
		 subGroups3.add("ContractRelationship");
		 subGroups3.add("AdminNativeKey");
		 _subGroups[2] = subGroups3;
	 }
	 
	 
	 /**
	 * Default constructor.
	 */
	 public ContractSQLMetadata(){
		// init _contractFrom map
        _contractFrom.put("Contract", CONTRACT_FROM);
        // Each key goes into both the current and the history map, so the getters find both texts
        // for a key or neither.
        _contractFromHist.put("Contract", CONTRACT_FROM_HIST);


        _contractFrom.put("ContractRelationship", CONTRACT_RELATIONSHIP_FROM);
        _contractFromHist.put("ContractRelationship", CONTRACT_RELATIONSHIP_FROM_HIST);
        
        _contractFrom.put("ContractComponent", CONTRACT_COMP_FROM);
        _contractFromHist.put("ContractComponent", CONTRACT_COMP_FROM_HIST);
        
        
        // init _contractJoins  -- TABLE JOIN SQL hashmap
        _contractJoins.put("Contract" + "." + 
                           "ContractAlert", CONTRACT_ALERT_JOIN);
        // The history map is keyed exactly like the current map, so one key built by getJoin finds
        // both forms.
        _contractJoinsHist.put("Contract" + "." + 
        		"ContractAlert", CONTRACT_ALERT_JOIN_HIST);
        
        _contractJoins.put("Contract" + "." + 
                "AdminNativeKey", ADMIN_NATIVE_KEY_JOIN);
        _contractJoinsHist.put("Contract" + "." + 
        		"AdminNativeKey", ADMIN_NATIVE_KEY_JOIN_HIST);      
        
        // Component-level joins are keyed under ContractComponent. That matches the parent the
        // two-argument getJoin picks for ContractComponentValue and ContractPartyRole.
        _contractJoins.put("ContractComponent" + "." + 
                "ContractComponentValue", CONTRACT_COMPONENT_VALUE_JOIN);
        _contractJoinsHist.put("ContractComponent" + "." + 
        		"ContractComponentValue", CONTRACT_COMPONENT_VALUE_JOIN_HIST);
        
        _contractJoins.put("ContractComponent" + "." + 
                "ContractPartyRole", CONTRACT_PARTY_ROLE_JOIN);
        _contractJoinsHist.put("ContractComponent" + "." + 
        		"ContractPartyRole", CONTRACT_PARTY_ROLE_JOIN_HIST);
        
        // Role-level joins are keyed under ContractPartyRole, matching the parent chosen for the
        // five role-level groups.
        _contractJoins.put("ContractPartyRole" + "." + 
                "ContractPartyRoleIdentifier", CONTRACT_PARTY_ROLE_IDENTIFIER_JOIN);
        _contractJoinsHist.put("ContractPartyRole" + "." + 
        		"ContractPartyRoleIdentifier", CONTRACT_PARTY_ROLE_IDENTIFIER_JOIN_HIST);
        
        
        _contractJoins.put("ContractPartyRole" + "." + 
                "ContractRoleLocation", CONTRACT_ROLE_LOCATION_JOIN);
        _contractJoinsHist.put("ContractPartyRole" + "." + 
        		"ContractRoleLocation", CONTRACT_ROLE_LOCATION_JOIN_HIST);

        //Party Role Alert join
        _contractJoins.put("ContractPartyRole" + "." + 
        		"Alert", ALERT_JOIN);
        _contractJoinsHist.put("ContractPartyRole" + "." + 
        		"Alert", ALERT_JOIN_HIST);
        
        _contractJoins.put("ContractPartyRole" + "." + 
                "ContractPartyRoleRelationship", CONTRACT_PARTY_ROLE_RELATIONSHIP_JOIN);
        _contractJoinsHist.put("ContractPartyRole" + "." + 
        		"ContractPartyRoleRelationship", CONTRACT_PARTY_ROLE_RELATIONSHIP_JOIN_HIST);
        
        _contractJoins.put("ContractPartyRole" + "." + 
                "ContractPartyRoleSituation", CONTRACT_PARTY_ROLE_SITUATION_JOIN);
        _contractJoinsHist.put("ContractPartyRole" + "." + 
        		"ContractPartyRoleSituation", CONTRACT_PARTY_ROLE_SITUATION_JOIN_HIST);
        
        
        //ProductContractRelationshipBObject
        _contractJoins.put("Contract" + "." + 
                "ProductContractRelationshipBObj", CONTRACT_PRODUCT_RELATIONSHIP_JOIN);
        _contractJoinsHist.put("Contract" + "." + 
        		"ProductContractRelationshipBObj", CONTRACT_PRODUCT_RELATIONSHIP_JOIN_HIST);
        
        // ContractSpecValueBobj
        _contractJoins.put("Contract" + "." + 
                "ContractSpecValueBObj", CONTRACT_SPEC_VALUE_BOBJ_JOIN);
        _contractJoinsHist.put("Contract" + "." + 
        		"ContractSpecValueBObj", CONTRACT_SPEC_VALUE_BOBJ_JOIN_HIST);
        
        // ContractComp Admin Native Key
        _contractJoins.put("ContractComponent" + "." + 
                "AdminNativeKey", CONTRCOMP_ADMIN_NATIVE_KEY_JOIN);
        // AdminNativeKey is registered under three parents, Contract, ContractComponent and
        // ContractRelationship, each with its own fragment.
        _contractJoinsHist.put("ContractComponent" + "." + 
        		"AdminNativeKey", CONTRCOMP_ADMIN_NATIVE_KEY_JOIN_HIST);
        
        // ContractRelationship Admin Native Key
        _contractJoins.put("ContractRelationship" + "." + 
                "AdminNativeKey", CONTRREL_ADMIN_NATIVE_KEY_JOIN);
        _contractJoinsHist.put("ContractRelationship" + "." + 
        		"AdminNativeKey",CONTRREL_ADMIN_NATIVE_KEY_JOIN_HIST);
        
        
        // init _contractWhere map;
        _contractWhere.put("Contract",CONTRACT_WHERE);
        // Only groups that have a FROM entry get a WHERE entry. Joined groups carry their
        // conditions inside their ON clauses.
        _contractWhereHist.put("Contract",CONTRACT_WHERE_HIST);
        
        _contractWhere.put("ContractRelationship",
        		CONTRACT_RELATIONSHIP_WHERE);
        _contractWhereHist.put("ContractRelationship",
        		CONTRACT_RELATIONSHIP_WHERE_HIST);

        _contractWhere.put("ContractComponent",CONTRACT_COMP_WHERE);
        _contractWhereHist.put("ContractComponent",CONTRACT_COMP_WHERE_HIST);
        
        
	}
	 
	/**
	 * For a certain input group, a list of sub groups (including itself) will be generated.
	 * This will include all related sub entities to construct the where clauses that are specific
	 * to these sub entity repeating blocks.
	 * 
	 * This filtered list of sub groups should be efficient by filtering out those sub groups
	 * which are not needed.
	 * 
	 * @param 	childGroupNames a list of groups found inside the contractPkg (could be null)
	 * @return  an array of filtered lists of repeating sub entities, or null if the input is null.
	 * 			Only groups found inside childGroupNames will be included.
	 * 			The first block is always present; the other blocks are only present when not empty.
	 * 
	 * @throws Exception
	 */
	@Override
	public List<String>[] getChildSubGroupNames(List<String> childGroupNames)throws Exception{
		
		//check if there are any sub elements
		if (childGroupNames == null){
			// A null list gives null, not an empty array. An empty list gets through and yields an
			// array holding only an empty block 0.
			return null;
		}
		
		// These are working copies, so removing names never changes the static _subGroups lists
		// that the loops below iterate over.
		List[] subGroupNamesList= new List[NR_OF_SUB_GROUPS];
		
		// Make a copy of each list of the _subGroups array for initialization
		for(int i = 0; i < NR_OF_SUB_GROUPS;i++){
			subGroupNamesList[i] = new ArrayList<String>();
			subGroupNamesList[i].addAll(_subGroups[i]);			
		}
		
		//iterate over all the blocks
		for (int i = 0; i < _subGroups.length; i++){
			
			// iterate over all sub elements inside each block
			for(String subGroupName:_subGroups[i]){
				
				//if not contained, remove from the array
				if(!childGroupNames.contains(subGroupName)){
					// Removes by value. Names within one block are distinct, so one call drops the
					// only occurrence.
					subGroupNamesList[i].remove(subGroupName);
				}
			}
			
			//Now fix the exceptions : ContractComponent & Contract Relationship
			if ((i == 1) && !subGroupNamesList[i].contains("ContractComponent")){
				// Without ContractComponent, the rest of block 1 has no alias to join on, so the
				// whole block is dropped. Example: input [ContractPartyRole, Alert] leaves block 1
				// empty.
				subGroupNamesList[i].clear();
			}
			
			// Block 2 is dropped the same way without ContractRelationship, even when
			// AdminNativeKey was requested; the native key then stays only in block 0.
			if ((i == 2) && !subGroupNamesList[i].contains("ContractRelationship")){
				subGroupNamesList[i].clear();
			}
		}
		
		
		//Count how many non-empty ones
		int cnt = 1;
		// cnt starts at 1 because block 0 is always kept, even when it is empty.
		for (int i = 1; i < NR_OF_SUB_GROUPS; i++){
			if(!subGroupNamesList[i].isEmpty()){
				cnt++;
			}
		}
		
		// create a new array (filteredSubGroupNamesList) with only the filled up arrays
		List[] filteredSubGroupNamesList = new List[cnt];
		// Trace: input [ContractComponent, AdminNativeKey, ContractRelationship] gives
		// [AdminNativeKey], [ContractComponent, AdminNativeKey] and [ContractRelationship,
		// AdminNativeKey], so cnt is 3. Input [ContractRelationship] gives [[],
		// [ContractRelationship]], so index 1 does not always hold the component block.
		filteredSubGroupNamesList[0] = subGroupNamesList[0];
		cnt = 1;
		for (int i = 1; i < NR_OF_SUB_GROUPS; i++){
			if(!subGroupNamesList[i].isEmpty()){
				filteredSubGroupNamesList[cnt] = subGroupNamesList[i];
				cnt++;
			}
		}
		
		return filteredSubGroupNamesList;
	}
	
	
	/**
	 * Asks the group service for the children of "Contract" under "TCRM" at the given inquiry
	 * level and keeps the names found in _subGroups. It then inserts any missing ContractComponent
	 * or ContractPartyRole ahead of their first dependent, so parents always come before children.
	 * An empty child set gives an empty list.
	 */
	@Override
	protected List<String> getFilteredGroupNames(String inqLevel, IGroupElementService groupElementService) throws Exception{
		Collection<Group> groups = groupElementService.getChildGroups("TCRM",
												"Contract", inqLevel);
		Collection<String> groupNames = new ArrayList<String>();
		// A null result from the service counts as no children.
		if (groups != null){
			Iterator<Group> groupIT = groups.iterator();

			while(groupIT.hasNext()){
				groupNames.add(groupIT.next().getGroupName());
			}
		}
		
		List<String> childGroups = new ArrayList<String>();
		if (groupNames != null && !groupNames.isEmpty()){
			// Names come out in _subGroups order, not in the service's order. AdminNativeKey is
			// added once per block, so a requested native key appears three times.
			for (int cnt = 0; cnt < _subGroups.length; cnt++){
				for(int i = 0; i < _subGroups[cnt].size(); i++){
					if(groupNames.contains(_subGroups[cnt].get(i))){
						childGroups.add(_subGroups[cnt].get(i));
					}
				}
			}		
			
			// These flags record whether a parent has already appeared earlier in the list. The
			// walk can then insert a missing parent just ahead of its first dependent.
			boolean contractComponentFound = false;
			boolean contractPartyRoleFound = false;

			//Now we have to make sure that Alert doesn't appears without Contract Party Role
			//which doesn't appear without Contract Component

			for(int i = 0; i < childGroups.size(); i++){
				if(childGroups.get(i).equals("ContractComponent")){
					if(contractComponentFound){
						// Drops a repeated ContractComponent. The element that slides into index i
						// is then tested by the checks below in the same pass.
						childGroups.remove(i);
					} else {
						contractComponentFound = true;
					}
				}
				
				if(childGroups.get(i).equals("ContractPartyRole")) {
					// ContractPartyRole with no earlier component: ContractComponent is inserted
					// at i, and i moves on so it still points at ContractPartyRole.
					if(!contractComponentFound){
						childGroups.add(i, "ContractComponent");
						contractComponentFound = true;
						i++;
					}
					
					if(contractPartyRoleFound){
						childGroups.remove(i);
					} else{
						contractPartyRoleFound = true;
					}
				}
					
				if(childGroups.get(i).equals("ContractPartyRoleIdentifier") ||
						childGroups.get(i).equals("ContractPartyRoleSituation") ||
						childGroups.get(i).equals("ContractRoleLocation")||
						childGroups.get(i).equals("ContractPartyRoleRelationship")|| 
						childGroups.get(i).equals("Alert")){
					// First role-level group with no role before it: ContractPartyRole is inserted
					// at i, then ContractComponent ahead of it if needed, and each insertion moves
					// i on by one. Trace: [ContractAlert, Alert] becomes [ContractAlert,
					// ContractComponent, ContractPartyRole, Alert] as i goes from 1 to 3.
					if(!contractPartyRoleFound){
						childGroups.add(i, "ContractPartyRole");
						contractPartyRoleFound = true;
						if(! contractComponentFound){
							childGroups.add(i, "ContractComponent");
							contractComponentFound = true;
							i++;
						}
						i++;
					} else if(!contractComponentFound){
						childGroups.add(i, "ContractComponent");
						contractComponentFound = true;
						i++;
					}
				}

			
			}			
			return childGroups;
		}
		return childGroups;
	}
	
	
	
	/**
	 * Return the from clauses mapped to the input group.
	 * @param groupName String
	 * @return the current and historical from clauses, empty when not mapped
	 */
	@Override
	public String[] getFrom(String groupName){
        // Index 0 is the current text and index 1 the history text. An unmapped name falls back to
        // "", so callers joining the pair never see null.
        String from = _contractFrom.get(groupName);
        from = StringUtils.isNonBlank(from) ? from : "";
		String fromHist = _contractFromHist.get(groupName);
        fromHist = StringUtils.isNonBlank(fromHist) ? fromHist : "";
        return new String[]{from,fromHist};
	 }
	  
    /**
     * Return the join sql corresponding to the input from group object and the group object.
     * @param fromGroupName
     * @param groupName
     * @return the current and historical join clauses, empty when not mapped
     */
	 @Override
	 public String[] getJoin(String fromGroupName, String groupName){
		 // String.valueOf and StringBuilder.append turn a null name into "null". A null argument
		 // therefore builds a key such as "null.Alert", which matches nothing and gives two empty
		 // strings.
		 String groupKey = new StringBuilder(String.valueOf(fromGroupName)).append(".").append(groupName).toString();
	     String join = _contractJoins.get(groupKey);
	     join = StringUtils.isNonBlank(join) ? join : "";
		 String joinHist = _contractJoinsHist.get(groupKey);
	     joinHist = StringUtils.isNonBlank(joinHist) ? joinHist : "";
	     return new String[]{join,joinHist};
	 }
	    
	 /**
	  * Return the where clauses mapped to the input group.
	  *
	  * @param groupName String
	  * @return the current and historical where clauses, empty when not mapped
	  */
	 @Override
	 public String[] getWhere(String groupName){
		 // Example: "ContractRelationship" gives a current text with two ! markers and one ? and a
		 // history text with two ! markers and two ?.
		 String where = _contractWhere.get(groupName);
	     where = StringUtils.isNonBlank(where) ? where : "";
		 String whereHist = _contractWhereHist.get(groupName);
	     whereHist = StringUtils.isNonBlank(whereHist) ? whereHist : "";
	     return new String[]{where,whereHist};
	 }
	 
	 
	 /**
	  * This method overrides the abstract method to give "ContractComponent"
	  * and "ContractPartyRole" as the only non-recursive groups.
	  */	
	 @Override
    protected List<String> getNonRecursiveGroups() {
        // Builds a new list on each call, so a caller may change it without affecting later calls.
        List<String> nonRecursiveGroups = new ArrayList<String>();
        nonRecursiveGroups.add("ContractComponent");
        nonRecursiveGroups.add("ContractPartyRole");
        return nonRecursiveGroups;
    }
	 
	 /**
	  * This method constructs the alias prefix of the specified groupName based on its parent
	  * groups and, for AdminNativeKey, on which groups exist in the list of subGroupNames
	  * (eg: the aliases of Contract.ContractComponent for a contract component AdminNativeKey).
	  * 
	  * @param groupName
	  * @param subGroupNames
	  * @return String the prefix, empty for unknown groups
	  */
	 public String getPrefix(String groupName, List<String> subGroupNames){
		 
		 // ADMIN NATIVE KEY
		 if(groupName.equals("AdminNativeKey")){
			 // equals is called on groupName, so it must not be null; subGroupNames must not be
			 // null when groupName is AdminNativeKey. ContractComponent is checked first, so a
			 // list holding both heads gets the component path.
			 if(subGroupNames.contains("ContractComponent")){
				 // The path is the Contract alias, a dot, then the ContractComponent alias.
				 return new StringBuilder(OTSGroupAlias.getAlias("Contract")).append(".").
					append(OTSGroupAlias.getAlias("ContractComponent")).toString();
			 }else if(subGroupNames.contains("ContractRelationship")){
				 return new StringBuilder(OTSGroupAlias.getAlias("Contract")).append(".").
				 	append(OTSGroupAlias.getAlias("ContractRelationship")).toString();
			 }else{
				 // With neither head in the list, the native key belongs to the contract row.
				 return OTSGroupAlias.getAlias("Contract");
			 }
			 
		 // groups directly under CONTRACT
		 }else if(groupName.equals("ContractRelationship") || 
				 groupName.equals("ContractComponent") ||
				 groupName.equals("ProductContractRelationshipBObj") ||
				 groupName.equals("ContractSpecValueBObj") ||
				 groupName.equals("ContractAlert")){
			 // These groups, ContractRelationship and ContractComponent among them, get only the
			 // Contract alias.
			 return OTSGroupAlias.getAlias("Contract");
			 
		 //CONTRACT COMPONENT
		 }else if(groupName.equals("ContractComponentValue") ||
				 groupName.equals("ContractPartyRole")){
			 // Children of a component get the two-part path ending in the ContractComponent
			 // alias.
			 return new StringBuilder(OTSGroupAlias.getAlias("Contract")).append(".").
			 	append(OTSGroupAlias.getAlias("ContractComponent")).toString();
			 
		// PARTY ROLE
		 }else if(groupName.equals("ContractPartyRoleIdentifier") ||
				 groupName.equals("ContractPartyRoleSituation")||
				 groupName.equals("ContractRoleLocation")||
				 groupName.equals("ContractPartyRoleRelationship")||
				 groupName.equals("Alert")){
			 // Role-level groups get a three-part dotted path ending in the ContractPartyRole
			 // alias.
			 return new StringBuilder(OTSGroupAlias.getAlias("Contract")).append(".").
			 	append(OTSGroupAlias.getAlias("ContractComponent")).append(".").
					append(OTSGroupAlias.getAlias("ContractPartyRole")).toString();	
		 }
		 
		 // Any other name, Contract itself included, gets an empty prefix.
		 return "";
	 }
	 
	 /**
	  * Returns the join clauses of the specified group, looked up with the parent group that
	  * the group is joined to. For AdminNativeKey the parent depends on which groups exist
	  * in the list of subGroupNames.
	  * 
	  * @param groupName
	  * @param subGroupNames
	  * @return String array of the current and the historical join, both empty for unknown groups
	  */	
	    public String[] getJoin(String groupName, List<String> subGroupNames){
	    	// Looks the join up through the metadata the factory returns for "Contract", not
	    	// through this instance. It chooses the parent key with the same tests and precedence
	    	// as getPrefix, so prefix and join stay paired.
	    	AbstractSQLMetadata sqlMetadata = SQLGenMetadataFactory.getInstance().
	    				getSQLMetadata("Contract");
			 
			 // ADMIN NATIVE KEY
	    	if(groupName.equals("AdminNativeKey")){
	    		if(subGroupNames.contains("ContractComponent")){
	    		    // With this class's maps, [ContractComponent, AdminNativeKey] builds
	    		    // "ContractComponent.AdminNativeKey" and returns
	    		    // CONTRCOMP_ADMIN_NATIVE_KEY_JOIN and its history form.
	    		    return sqlMetadata.getJoin("ContractComponent", groupName);
	    		}else if(subGroupNames.contains("ContractRelationship")){
	    		    return sqlMetadata.getJoin("ContractRelationship", groupName);
	    		}else{
	    		      return sqlMetadata.getJoin("Contract", groupName);
	    		}
			                   
	    	// groups directly under CONTRACT
	    	}else if(groupName.equals("ContractRelationship") || 
	    			 groupName.equals("ContractComponent") ||
	    			 groupName.equals("ProductContractRelationshipBObj") ||
	    			 groupName.equals("ContractSpecValueBObj") ||
	    			 groupName.equals("ContractAlert")){
	    		// This class's maps hold no "Contract.ContractRelationship" or
	    		// "Contract.ContractComponent" entry, so those two come back as empty strings.
	    		// They enter a query through their FROM and WHERE texts instead.
	    		return sqlMetadata.getJoin("Contract", groupName);
			 
	    		//CONTRACT COMPONENT
	    	}else if(groupName.equals("ContractComponentValue") ||
	    			 groupName.equals("ContractPartyRole")){
	    		return sqlMetadata.getJoin("ContractComponent", groupName);
			 
	    		// PARTY ROLE
	    	}else if(groupName.equals("ContractPartyRoleIdentifier") ||
	    			 groupName.equals("ContractPartyRoleSituation")||
	    			 groupName.equals("ContractRoleLocation")||
	    			 groupName.equals("ContractPartyRoleRelationship")||
	    			 groupName.equals("Alert")){
	    		// Role-level groups resolve to keys such as
	    		// "ContractPartyRole.ContractRoleLocation".
	    		return sqlMetadata.getJoin("ContractPartyRole", groupName);	
			 }
			 
	    	// An unknown name gives an empty pair without any map lookup.
	    	return new String[]{"",""};
	    }
}
