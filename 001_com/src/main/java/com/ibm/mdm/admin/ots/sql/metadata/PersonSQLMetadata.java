/*
 * Supplies the person-specific SQL fragments and group partition, layered over the party-level
 * metadata of the superclass. The constructor stores current and history FROM and WHERE text under
 * "Person" in per-instance maps. Each getter checks its map first, then element [0] or [1] of the
 * superclass's result, and finally "". getFilteredGroupNames fetches the person's child groups for
 * an inquiry level and merges related groups into single entries that match the static five-slot
 * _subGroups partition. For a new clause, add a map entry in the constructor, keyed by the exact
 * name the getters receive; for a join the key is "from.group".
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.groupelement.engine.Group;
import com.dalmeto.base.groupelement.engine.IGroupElementService;
import com.dalmeto.base.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PersonSQLMetadata extends PartySQLMetadata {


	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2009, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * Current and history maps are filled in pairs, so each lookup returns the pair that the
	 * String[]{current, history} results need.
	 */
	private HashMap<String,String> _personFrom = new HashMap<String,String>();
	private HashMap<String,String> _personFromHist = new HashMap<String,String>();
	private HashMap<String,String> _personJoins = new HashMap<String,String>();
	private HashMap<String,String> _personJoinsHist = new HashMap<String,String>();
	private HashMap<String,String> _personWhere = new HashMap<String,String>();
	private HashMap<String,String> _personWhereHist = new HashMap<String,String>();

	/**
	 * Two ? parameters: the first filters PERSONNAME by END_DT, and the second filters
	 * PERSONSEARCH, which hangs off PERSON_NAME_ID. Both are LEFT JOINs, so a person with no live
	 * name still yields a row.
	 */
	private final String PERSON_FROM = " FROM PERSON INNER JOIN CONTACT CONTACT ON (CONTACT.CONT_ID = PERSON.CONT_ID) "+ 
    								   "LEFT JOIN PERSONNAME PERSONNAME ON PERSONNAME.CONT_ID = CONTACT.CONT_ID AND ((PERSONNAME.END_DT is null) OR (PERSONNAME.END_DT > ?)) " +
    					               "LEFT JOIN PERSONSEARCH PERSONSEARCH ON PERSONSEARCH.PERSON_NAME_ID = PERSONNAME.PERSON_NAME_ID AND ((PERSONSEARCH.END_DT is null) OR (PERSONSEARCH.END_DT > ?)) ";
    					               
    /**
     * Eight ? parameters, bound in pairs for H_CONTACT, H_PERSON, H_PERSONNAME and H_PERSONSEARCH.
     * Each pair picks the history row whose range covers the point in time, or that is still open
     * with an earlier create date.
     */
    private final String PERSON_FROM_HIST =
    	      " FROM H_PERSON INNER JOIN H_CONTACT H_CONTACT ON " +
    	      " (H_CONTACT.CONT_ID = H_PERSON.CONT_ID) " +
    	      " AND ((? BETWEEN H_CONTACT.H_CREATE_DT AND H_CONTACT.H_END_DT ) OR ( ? >= H_CONTACT.H_CREATE_DT AND H_CONTACT.H_END_DT IS NULL )) " +
    	      " AND ((? BETWEEN H_PERSON.H_CREATE_DT AND H_PERSON.H_END_DT ) OR ( ? >= H_PERSON.H_CREATE_DT AND H_PERSON.H_END_DT IS NULL )) " +
    	      " LEFT JOIN H_PERSONNAME H_PERSONNAME ON ((H_PERSONNAME.CONT_ID = H_CONTACT.CONT_ID) AND (( ? BETWEEN H_PERSONNAME.H_CREATE_DT AND H_PERSONNAME.H_END_DT ) OR ( ? >= H_PERSONNAME.H_CREATE_DT AND H_PERSONNAME.H_END_DT IS NULL))) " +
    	      "LEFT JOIN H_PERSONSEARCH H_PERSONSEARCH ON ((H_PERSONSEARCH.PERSON_NAME_ID = H_PERSONNAME.PERSON_NAME_ID) AND (( ? BETWEEN H_PERSONSEARCH.H_CREATE_DT AND H_PERSONSEARCH.H_END_DT ) OR ( ? >= H_PERSONSEARCH.H_CREATE_DT AND H_PERSONSEARCH.H_END_DT IS NULL))) ";

    /**
     * The ! marker and the << >> access-token segment are returned verbatim in both variants; only
     * the table prefix differs between current and history.
     */
    private final String PERSON_WHERE = " WHERE PERSON.CONT_ID = ! << AND (CONTACT.ACCESS_TOKEN_VALUE IS NULL OR CONTACT.ACCESS_TOKEN_VALUE IN (<ACCESS_TOKEN_COLLECTION>))>>";
    private final String PERSON_WHERE_HIST = " WHERE H_PERSON.CONT_ID = ! << AND (H_CONTACT.ACCESS_TOKEN_VALUE IS NULL OR H_CONTACT.ACCESS_TOKEN_VALUE IN (<ACCESS_TOKEN_COLLECTION>))>>";

	/**
	 * Static and shared by all instances; the static block fills all five slots once. Slot 0 lists
	 * the groups not iterated, including PersonName, which the FROM clause already joins.
	 */
	protected static List<String>[] _subGroups = new List[5];	
	
	static {
		
		// skip iterating on AdminContEquiv,PartyIdentification, PersonName, TCRMPartyValue, AdminContEquiv, PartyLobRelationship, PartyPrivPref, PartyLink, TCRMPartyDemographicsBObj
		List<String> subGroup0 = new ArrayList<String>();
		subGroup0.add("AdminContEquiv");
		subGroup0.add("PartyIdentification");
		subGroup0.add("PersonName");
		subGroup0.add("PartyLobRelationship");
		subGroup0.add("PartyPrivPref");
		subGroup0.add("PartyLink");
		subGroup0.add("TCRMPartyDemographicsBObj");
		subGroup0.add("TCRMPartyValue");
		_subGroups[0] = subGroup0;

		// Start of list: iterate on address only
		List<String> subGroup1 = new ArrayList<String>();
		subGroup1.add("PartyAddress"); 
		_subGroups[1] = subGroup1;

		// Start of list: iterate on phone and email only
		List<String> subGroup2 = new ArrayList<String>(); 
		subGroup2.add("PartyContactMethod");
		_subGroups[2] = subGroup2;

		// Start of list: iterate on PartyRelationship only 
		List<String> subGroup3 = new ArrayList<String>(); 
		subGroup3.add("PartyRelationship");
		_subGroups[3] = subGroup3;

		// Start of list: iterate on FinancialProfile only 
		List<String> subGroup5 = new ArrayList<String>(); 
		subGroup5.add("FinancialProfile");
		// Slot 4 is filled from the local named subGroup5, which keeps indices 0 to 4 contiguous.
		_subGroups[4] = subGroup5;
		
	}

	@Override
	protected List<String> getFilteredGroupNames(String inqLevel,
			IGroupElementService groupElementService) throws Exception {
		
		// "TCRM" and "Person" are fixed, so only the person's child groups at inqLevel are read; a
		// null result gives an empty list.
		Collection<Group> groups = groupElementService.getChildGroups("TCRM", "Person", inqLevel);

		Collection<String> groupNames = new ArrayList<String>();
		if (groups != null) {
			Iterator<Group> groupIT = groups.iterator();
			while (groupIT.hasNext()) {
				groupNames.add(groupIT.next().getGroupName());
			}
		}
		List<String> childGroups = new ArrayList<String>();
		if (groupNames != null && groupNames.isEmpty() == false) {
			Iterator childGroupIt = groupNames.iterator();
			String childGroupName;
			boolean privPrefFound=false;
			boolean finProfileFound=false;
			while (childGroupIt.hasNext()) {
				childGroupName = (String) childGroupIt.next();
				// DefaultPrivPref is renamed to PartyPrivPref, and only the first privacy group is
				// kept. [DefaultPrivPref, PartyAddress, PartyPrivPref] becomes [PartyPrivPref,
				// PartyAddress].
				if ("PartyPrivPref".equals(childGroupName)||"DefaultPrivPref".equals(childGroupName)){
					if (privPrefFound){
						//no need to add element if entry already exist
						continue;
					}
					privPrefFound=true;
					childGroupName = "PartyPrivPref";
				}else if ("FinancialProfile".equals(childGroupName)||
						  "TCRMPartyPayrollDeductionBObj".equals(childGroupName)||
						  "IncomeSource".equals(childGroupName)||
						  "PartyBankAccount".equals(childGroupName)||
						  "PartyChargeCard".equals(childGroupName)){
					if (finProfileFound){
						//no need to add element if entry already exist
						continue;
					}
					finProfileFound=true;
					// Payroll, income, bank account, charge card and FinancialProfile collapse
					// into one FinancialProfile entry at the first one's position.
					childGroupName="FinancialProfile";
				}
				// Any other name is added as is, in service order.
				childGroups.add(childGroupName);
			}
		return childGroups;
		}
		return childGroups;
	}
	
	/**
	 * Registering only "Person" means every other group's FROM and WHERE text comes from the
	 * superclass.
	 */
	public PersonSQLMetadata() {
		super();
		_personFrom.put("Person",PERSON_FROM);
		_personFromHist.put("Person", PERSON_FROM_HIST);
		_personWhere.put("Person", PERSON_WHERE);
		_personWhereHist.put("Person", PERSON_WHERE_HIST);
	}
	
	@Override
	public String[] getWhere(String groupName) {
		// A blank name defaults to Person. A name with no map entry costs one superclass call per
		// element, and a blank superclass result becomes "".
		if(!StringUtils.isNonBlank(groupName))
			groupName="Person";
		String where;
		String whereHist;
		where = _personWhere.get(groupName);
		where = (StringUtils.isNonBlank(where)?where:super.getWhere(groupName)[0]);
		where = (StringUtils.isNonBlank(where)?where:"");
		whereHist = _personWhereHist.get(groupName);
		whereHist = (StringUtils.isNonBlank(whereHist)?whereHist:super.getWhere(groupName)[1]);
		whereHist = (StringUtils.isNonBlank(whereHist)?whereHist:"");
		
		return new String[]{where,whereHist};
	}

	@Override
	public String[] getJoin(String fromGroupName, String groupName) {
		String groupNameKey="";
		// The key is "fromGroupName.groupName" when fromGroupName is non-blank, else just
		// groupName; ("Person","PartyAddress") gives "Person.PartyAddress", and ("","PersonName")
		// gives "PersonName".
		if(StringUtils.isNonBlank(fromGroupName))
			groupNameKey=fromGroupName+"."+groupName;
		else 
			groupNameKey=groupName;
		
		String join;
		String joinHist;
		join = _personJoins.get(groupNameKey);
		// The fallback passes the raw arguments, not the key, so the superclass applies its own
		// lookup rules.
		join = (StringUtils.isNonBlank(join)?join:super.getJoin(fromGroupName, groupName)[0]);
		join = (StringUtils.isNonBlank(join)?join:"");
		joinHist = _personJoinsHist.get(groupNameKey);
		joinHist = (StringUtils.isNonBlank(joinHist)?joinHist:super.getJoin(fromGroupName, groupName)[1]);
		joinHist = (StringUtils.isNonBlank(joinHist)?joinHist:"");
		
		return new String[]{join,joinHist};
	}

	@Override
	public String[] getFrom(String groupName) {
		// A blank name falls back to Person, the only group registered here; the rest go to the
		// superclass per element.
		if(!StringUtils.isNonBlank(groupName))
			groupName="Person";
		String from;
		String fromHist;
		from = _personFrom.get(groupName);
		from = (StringUtils.isNonBlank(from)?from:super.getFrom(groupName)[0]);
		from = (StringUtils.isNonBlank(from)?from:"");
		fromHist = _personFromHist.get(groupName);
		fromHist = (StringUtils.isNonBlank(fromHist)?fromHist:super.getFrom(groupName)[1]);
		fromHist = (StringUtils.isNonBlank(fromHist)?fromHist:"");
		return new String[]{from,fromHist};
	}

	/**
	 * Returns the static array itself rather than a copy, so its contents are shared by all
	 * callers.
	 */
	@Override
	public List<String>[] getSubGroups() {
		return _subGroups;
	}

}
