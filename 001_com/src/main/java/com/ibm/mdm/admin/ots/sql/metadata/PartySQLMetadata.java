/*
 * Holds party-level SQL fragments as text and hands them out by group name, always as a pair of a
 * current-table version and a history-table version. The constructor fills six maps from the
 * constant strings: FROM, JOIN and WHERE texts for current tables, and the same three for history
 * tables. getFrom, getJoin and getWhere look up one group and return a two-element array, with the
 * current text first and the history text second. getChildSubGroupNames sorts child group names
 * into the sub groups a subclass supplies through getSubGroups, then drops empty sub groups after
 * the first. The maps are filled once in the constructor and are only read after that.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is an implementation for the party sql parts using a Map based solution
 */
public abstract class PartySQLMetadata extends AbstractSQLMetadata {

	/**
	 * Current-table FROM clauses keyed by group name; only the four groups registered here give a
	 * non-empty first element from getFrom.
	 */
	private HashMap<String, String> _partyFrom = new HashMap<String, String>();

	/**
	 * Current-table join fragments keyed by the groupName passed to getJoin; every value starts
	 * with a LEFT JOIN so it can be appended after a FROM clause.
	 */
	private HashMap<String, String> _partyJoins = new HashMap<String, String>();

	/**
	 * Current-table WHERE clauses, registered for the same four groups as the FROM maps.
	 */
	private HashMap<String, String> _partyWhere = new HashMap<String, String>();

	/**
	 * History twin of _partyFrom; the constructor uses identical keys in both, so both elements of
	 * a getFrom result describe the same group.
	 */
	private HashMap<String, String> _partyFromHist = new HashMap<String, String>();

	/**
	 * History twin of _partyJoins, with matching keys.
	 */
	private HashMap<String, String> _partyJoinsHist = new HashMap<String, String>();

	/**
	 * History twin of _partyWhere, with matching keys.
	 */
	private HashMap<String, String> _partyWhereHist = new HashMap<String, String>();

	/**
	 * Size of the array getChildSubGroupNames builds and the number of entries it reads from
	 * getSubGroups; a subclass must return at least this many non-null lists, or the sorting loop
	 * fails.
	 */
	protected final static int NR_OF_SUB_GROUPS = 5;
	
	/**
	 * Joins equivalence rows for the contact named by the '!' marker; unlike most current-table
	 * joins here, it has no end-date test and no '?' marker.
	 */
	private final String PARTY_CONTEQUIV_JOIN = " LEFT JOIN CONTEQUIV ON (CONTEQUIV.CONT_ID = !)";

	/**
	 * Every history fragment uses the same time test: a row matches when the bound time lies
	 * between H_CREATE_DT and H_END_DT, or is on or after H_CREATE_DT while H_END_DT is null. Each
	 * such test therefore adds two '?' markers, in this case after the one '!'.
	 */
	private final String PARTY_CONTEQUIV_JOIN_HIST = " LEFT JOIN H_CONTEQUIV ON H_CONTEQUIV.CONT_ID = ! "
			+ "AND (? BETWEEN H_CONTEQUIV.H_CREATE_DT AND H_CONTEQUIV.H_END_DT "
			+ "OR (? >= H_CONTEQUIV.H_CREATE_DT AND H_CONTEQUIV.H_END_DT IS NULL ))";

	/**
	 * Starts from CONTACT and left joins payment sources still open after the '?' time, then the
	 * bank account, charge card and payroll rows of each payment source. Income sources join on
	 * the '!' marker rather than on a payment source, so each income row pairs with every
	 * payment-side row. Marker order: '?', then '!'.
	 */
	private final String PARTY_FINPROFILE_FROM = " FROM CONTACT "
			+ "CONTACT LEFT JOIN PAYMENTSOURCE PAYMENTSOURCE ON "
			+ "((PAYMENTSOURCE.CONT_ID = CONTACT.CONT_ID) AND "
			+ "((PAYMENTSOURCE.END_DT > ? ) OR (PAYMENTSOURCE.END_DT is null))) "
			+ "LEFT JOIN BANKACCOUNT BANKACCOUNT ON "
			+ "(BANKACCOUNT.PAYMENT_SOURCE_ID = PAYMENTSOURCE.PAYMENT_SOURCE_ID) "
			+ "LEFT JOIN CHARGECARD CHARGECARD ON "
			+ "(CHARGECARD.PAYMENT_SOURCE_ID = PAYMENTSOURCE.PAYMENT_SOURCE_ID)  "
			+ "LEFT JOIN PAYROLLDEDUCTION PAYROLLDEDUCTION ON "
			+ "(PAYROLLDEDUCTION.PAYMENT_SOURCE_ID = PAYMENTSOURCE.PAYMENT_SOURCE_ID)  "
			+ "LEFT JOIN INCOMESOURCE INCOMESOURCE ON "
			+ "(INCOMESOURCE.CONT_ID = !)";

	/**
	 * History form of the financial profile FROM. Each of the five joined history tables has its
	 * own time window, which gives ten '?' markers, with the single '!' sitting before the last
	 * pair. H_CONTACT itself gets no time test here.
	 */
	private final String PARTY_FINPROFILE_FROM_HIST = " FROM H_CONTACT "
			+ "H_CONTACT LEFT JOIN H_PAYMENTSOURCE H_PAYMENTSOURCE ON "
			+ "((H_PAYMENTSOURCE.CONT_ID = H_CONTACT.CONT_ID) AND "
			+ "(( ? BETWEEN H_PAYMENTSOURCE.H_CREATE_DT AND H_PAYMENTSOURCE.H_END_DT ) OR ( ? >= H_PAYMENTSOURCE.H_CREATE_DT "
			+ "AND H_PAYMENTSOURCE.H_END_DT IS NULL))) "

			+ "LEFT JOIN H_BANKACCOUNT H_BANKACCOUNT ON "
			+ "((H_BANKACCOUNT.PAYMENT_SOURCE_ID = H_PAYMENTSOURCE.PAYMENT_SOURCE_ID) AND "
			+ "(( ? BETWEEN H_BANKACCOUNT.H_CREATE_DT AND H_BANKACCOUNT.H_END_DT ) OR ( ? >= H_BANKACCOUNT.H_CREATE_DT "
			+ "AND H_BANKACCOUNT.H_END_DT IS NULL))) "

			+ "LEFT JOIN H_CHARGECARD H_CHARGECARD ON "
			+ "((H_CHARGECARD.PAYMENT_SOURCE_ID = H_PAYMENTSOURCE.PAYMENT_SOURCE_ID) AND "
			+ "(( ? BETWEEN H_CHARGECARD.H_CREATE_DT AND H_CHARGECARD.H_END_DT ) OR ( ? >= H_CHARGECARD.H_CREATE_DT "
			+ "AND H_CHARGECARD.H_END_DT IS NULL))) "

			+ "LEFT JOIN H_PAYROLLDEDUCTION H_PAYROLLDEDUCTION ON "
			+ "((H_PAYROLLDEDUCTION.PAYMENT_SOURCE_ID = H_PAYMENTSOURCE.PAYMENT_SOURCE_ID) AND "
			+ "(( ? BETWEEN H_PAYROLLDEDUCTION.H_CREATE_DT AND H_PAYROLLDEDUCTION.H_END_DT ) OR ( ? >= H_PAYROLLDEDUCTION.H_CREATE_DT "
			+ "AND H_PAYROLLDEDUCTION.H_END_DT IS NULL)))  "

			+ "LEFT JOIN H_INCOMESOURCE H_INCOMESOURCE ON H_INCOMESOURCE.CONT_ID = ! AND"
			+ " (( ? BETWEEN H_INCOMESOURCE.H_CREATE_DT AND H_INCOMESOURCE.H_END_DT ) OR ( ? >= H_INCOMESOURCE.H_CREATE_DT "
			+ "AND H_INCOMESOURCE.H_END_DT IS NULL))";

	/**
	 * Inner joins keep only location groups that have an address group and an address. Alerts and
	 * misc values tied to the address (ENTITY_NAME 'ADDRESS') and privacy preferences tied to the
	 * address group are optional. The three '?' markers are all end-date cutoffs.
	 */
	private final String PARTY_ADDRESS_FROM = " FROM "
			+ "LOCATIONGROUP LOCATIONGROUP INNER JOIN "
			+ "ADDRESSGROUP ADDRESSGROUP ON "
			+ "(ADDRESSGROUP.LOCATION_GROUP_ID = LOCATIONGROUP.LOCATION_GROUP_ID) INNER JOIN "
			+ "ADDRESS ADDRESS ON (ADDRESS.ADDRESS_ID = ADDRESSGROUP.ADDRESS_ID) "
			+ "LEFT JOIN ALERT ALERT ON "
			+ "(((ALERT.INSTANCE_PK = ADDRESS.ADDRESS_ID) AND (ALERT.ENTITY_NAME = 'ADDRESS'))  "
			+ "AND ((ALERT.END_DT > ? ) OR (ALERT.END_DT is null ))) "
			+ "LEFT JOIN MISCVALUE MISCVALUE ON "
			+ "(((MISCVALUE.INSTANCE_PK = ADDRESS.ADDRESS_ID) AND (MISCVALUE.ENTITY_NAME = 'ADDRESS')) "
			+ "AND ((MISCVALUE.END_DT > ? ) OR (MISCVALUE.END_DT is null ))) "
			+ "LEFT JOIN PPREFENTITY PPREFENTITY ON "
			+ "((PPREFENTITY.PPREF_ENTITY = 'ADDRESSGROUP') AND "
			+ "(PPREFENTITY.PPREF_INSTANCE_PK = ADDRESSGROUP.LOCATION_GROUP_ID)) "
			+ "LEFT JOIN PRIVPREF PRIVPREF ON "
			+ "((PRIVPREF.PPREF_ID = PPREFENTITY.PPREF_ID) AND ((PRIVPREF.END_DT is null ) OR (PRIVPREF.END_DT > ?))) "
			+ "LEFT JOIN PPREFINSTANCE PPREFINSTANCE ON (PPREFINSTANCE.PPREF_ID = PRIVPREF.PPREF_ID)";

	/**
	 * History form of the address FROM: six joined tables, from H_ADDRESSGROUP through
	 * H_PPREFINSTANCE, each carry a time window, giving twelve '?' markers in that order. The
	 * window on H_LOCATIONGROUP itself lives in PARTY_ADDRESS_WHERE_HIST.
	 */
	private final String PARTY_ADDRESS_FROM_HIST = " FROM "
			+ "H_LOCATIONGROUP H_LOCATIONGROUP INNER JOIN "
			+ "H_ADDRESSGROUP H_ADDRESSGROUP ON "
			+ "((H_ADDRESSGROUP.LOCATION_GROUP_ID = H_LOCATIONGROUP.LOCATION_GROUP_ID) "
			+ "AND (( ? BETWEEN H_ADDRESSGROUP.H_CREATE_DT AND H_ADDRESSGROUP.H_END_DT ) OR ( ? >= H_ADDRESSGROUP.H_CREATE_DT "
			+ "AND H_ADDRESSGROUP.H_END_DT IS NULL))) "
			+ "INNER JOIN "
			+ "H_ADDRESS H_ADDRESS ON "
			+ "(((H_ADDRESS.ADDRESS_ID = H_ADDRESSGROUP.ADDRESS_ID)) AND "
			+ "(( ? BETWEEN H_ADDRESS.H_CREATE_DT AND H_ADDRESS.H_END_DT ) OR ( ? >= H_ADDRESS.H_CREATE_DT "
			+ "AND H_ADDRESS.H_END_DT IS NULL))) "
			+ "LEFT JOIN H_ALERT H_ALERT ON "
			+ "(((H_ALERT.INSTANCE_PK = H_ADDRESS.ADDRESS_ID) AND (H_ALERT.ENTITY_NAME = 'ADDRESS')) AND "
			+ "(( ? BETWEEN H_ALERT.H_CREATE_DT AND H_ALERT.H_END_DT ) OR ( ? >= H_ALERT.H_CREATE_DT "
			+ "AND H_ALERT.H_END_DT IS NULL))) "
			+ "LEFT JOIN H_MISCVALUE H_MISCVALUE ON "
			+ "(((H_MISCVALUE.INSTANCE_PK = H_ADDRESS.ADDRESS_ID) AND (H_MISCVALUE.ENTITY_NAME = 'ADDRESS')) AND "
			+ "(( ? BETWEEN H_MISCVALUE.H_CREATE_DT AND H_MISCVALUE.H_END_DT ) OR ( ? >= H_MISCVALUE.H_CREATE_DT "
			+ "AND H_MISCVALUE.H_END_DT IS NULL))) "
			+ "LEFT JOIN H_PPREFENTITY H_PPREFENTITY ON (((H_PPREFENTITY.PPREF_ENTITY = 'ADDRESSGROUP') "
			+ "AND (H_PPREFENTITY.PPREF_INSTANCE_PK = H_ADDRESSGROUP.LOCATION_GROUP_ID)) AND "
			+ "(( ? BETWEEN H_PPREFENTITY.H_CREATE_DT AND H_PPREFENTITY.H_END_DT ) OR ( ? >= H_PPREFENTITY.H_CREATE_DT "
			+ "AND H_PPREFENTITY.H_END_DT IS NULL))) "
			+ " LEFT JOIN H_PRIVPREF H_PRIVPREF ON (((H_PRIVPREF.PPREF_ID = H_PPREFENTITY.PPREF_ID)) AND "
			+ "(( ? BETWEEN H_PRIVPREF.H_CREATE_DT AND H_PRIVPREF.H_END_DT ) OR ( ? >= H_PRIVPREF.H_CREATE_DT "
			+ "AND H_PRIVPREF.H_END_DT IS NULL))) "
			+ "LEFT JOIN H_PPREFINSTANCE H_PPREFINSTANCE ON (((H_PPREFINSTANCE.PPREF_ID = H_PRIVPREF.PPREF_ID)) AND "
			+ "(( ? BETWEEN H_PPREFINSTANCE.H_CREATE_DT AND H_PPREFINSTANCE.H_END_DT ) OR ( ? >= H_PPREFINSTANCE.H_CREATE_DT "
			+ "AND H_PPREFINSTANCE.H_END_DT IS NULL)))";

	/**
	 * Same shape as the address FROM: inner joins to the method group and the method, an optional
	 * phone number with no date test, and privacy preferences keyed to 'CONTACTMETHODGROUP'. Its
	 * single '?' is the PRIVPREF end-date cutoff.
	 */
	private final String PARTY_CONTACTMETHOD_FROM = " FROM "
			+ "LOCATIONGROUP LOCATIONGROUP INNER JOIN "
			+ "CONTACTMETHODGROUP CONTACTMETHODGROUP ON "
			+ "(CONTACTMETHODGROUP.LOCATION_GROUP_ID  = LOCATIONGROUP.LOCATION_GROUP_ID) INNER JOIN "
			+ "CONTACTMETHOD CONTACTMETHOD ON "
			+ "(CONTACTMETHOD.CONTACT_METHOD_ID = CONTACTMETHODGROUP.CONTACT_METHOD_ID) "
			+ "LEFT JOIN PHONENUMBER PHONENUMBER ON "
			+ "(PHONENUMBER.CONTACT_METHOD_ID = CONTACTMETHOD.CONTACT_METHOD_ID) "
			+ "LEFT JOIN PPREFENTITY PPREFENTITY ON "
			+ "((PPREFENTITY.PPREF_ENTITY = 'CONTACTMETHODGROUP') AND "
			+ "(PPREFENTITY.PPREF_INSTANCE_PK = CONTACTMETHODGROUP.LOCATION_GROUP_ID)) "
			+ "LEFT JOIN PRIVPREF PRIVPREF ON ((PRIVPREF.PPREF_ID = PPREFENTITY.PPREF_ID) "
			+ "AND ((PRIVPREF.END_DT is null) OR (PRIVPREF.END_DT > ?))) "
			+ "LEFT JOIN PPREFINSTANCE PPREFINSTANCE ON (PPREFINSTANCE.PPREF_ID = PRIVPREF.PPREF_ID)";

	/**
	 * History contact-method FROM, whose table and alias are spelled H_CONTACTMETHODGRO. Six time
	 * windows give twelve '?' markers.
	 */
	private final String PARTY_CONTACTMETHOD_FROM_HIST = " FROM "
			+ "H_LOCATIONGROUP H_LOCATIONGROUP INNER JOIN "
			+ "H_CONTACTMETHODGRO H_CONTACTMETHODGRO ON "
			+ "((H_CONTACTMETHODGRO.LOCATION_GROUP_ID  = H_LOCATIONGROUP.LOCATION_GROUP_ID) AND "
			+ "(( ? BETWEEN H_CONTACTMETHODGRO.H_CREATE_DT AND H_CONTACTMETHODGRO.H_END_DT ) OR ( ? >= H_CONTACTMETHODGRO.H_CREATE_DT "
			+ "AND H_CONTACTMETHODGRO.H_END_DT IS NULL))) "
			+ "INNER JOIN "
			+ "H_CONTACTMETHOD H_CONTACTMETHOD ON "
			+ "((H_CONTACTMETHOD.CONTACT_METHOD_ID = H_CONTACTMETHODGRO.CONTACT_METHOD_ID) AND "
			+ "(( ? BETWEEN H_CONTACTMETHOD.H_CREATE_DT AND H_CONTACTMETHOD.H_END_DT ) OR ( ? >= H_CONTACTMETHOD.H_CREATE_DT "
			+ "AND H_CONTACTMETHOD.H_END_DT IS NULL))) "
			+ "LEFT JOIN H_PHONENUMBER H_PHONENUMBER ON "
			+ "((H_PHONENUMBER.CONTACT_METHOD_ID = H_CONTACTMETHOD.CONTACT_METHOD_ID) AND "
			+ "(( ? BETWEEN H_PHONENUMBER.H_CREATE_DT AND H_PHONENUMBER.H_END_DT ) OR ( ? >= H_PHONENUMBER.H_CREATE_DT "
			+ "AND H_PHONENUMBER.H_END_DT IS NULL))) "
			+ "LEFT JOIN H_PPREFENTITY H_PPREFENTITY ON ((H_PPREFENTITY.PPREF_ENTITY = 'CONTACTMETHODGROUP') "
			+ "AND (H_PPREFENTITY.PPREF_INSTANCE_PK = H_CONTACTMETHODGRO.LOCATION_GROUP_ID) "
			+ "AND (( ? BETWEEN H_PPREFENTITY.H_CREATE_DT AND H_PPREFENTITY.H_END_DT ) OR ( ? >= H_PPREFENTITY.H_CREATE_DT "
			+ "AND H_PPREFENTITY.H_END_DT IS NULL)))  "
			+ "LEFT JOIN H_PRIVPREF H_PRIVPREF ON "
			+ "((H_PRIVPREF.PPREF_ID = H_PPREFENTITY.PPREF_ID) AND "
			+ "(( ? BETWEEN H_PRIVPREF.H_CREATE_DT AND H_PRIVPREF.H_END_DT ) OR ( ? >= H_PRIVPREF.H_CREATE_DT "
			+ "AND H_PRIVPREF.H_END_DT IS NULL)))"
			+ " LEFT JOIN H_PPREFINSTANCE H_PPREFINSTANCE ON ((H_PPREFINSTANCE.PPREF_ID = H_PRIVPREF.PPREF_ID) "
			+ "AND (( ? BETWEEN H_PPREFINSTANCE.H_CREATE_DT AND H_PPREFINSTANCE.H_END_DT ) OR ( ? >= H_PPREFINSTANCE.H_CREATE_DT "
			+ "AND H_PPREFINSTANCE.H_END_DT IS NULL)))";

	/**
	 * Builds two derived tables. The first is CONTACT, optionally narrowed by the access-token
	 * condition wrapped in << >> around the <ACCESS_TOKEN_COLLECTION> placeholder. The second is
	 * CONTACTREL, a union of relations where the '!' contact is the source or the target. F1
	 * always holds the other side: for a row from 5 to 9 with '!' = 5, the first branch gives F1 =
	 * 9, and with '!' = 9 the second branch gives F1 = 5. Marker order: '!', '?', '!', '?'.
	 */
	private final String PARTY_PARTYREL_FROM = " FROM (select CONTACT.CONTACT_NAME,ACCESS_TOKEN_VALUE,CONT_ID from CONTACT "
			+ "CONTACT where 1=1 << AND (CONTACT.ACCESS_TOKEN_VALUE IS NULL OR CONTACT.ACCESS_TOKEN_VALUE IN (<ACCESS_TOKEN_COLLECTION>))>> "
			+ ") CONTACT, "

			+ "(select CONTACTRELB.TO_CONT_ID F1, "
			+ "CONTACTRELB.* from CONTACTREL CONTACTRELB where (CONTACTRELB.FROM_CONT_ID = ! "
			+ "AND (CONTACTRELB.END_DT is null OR CONTACTRELB.END_DT>?)) UNION ALL "
			+ "select CONTACTRELA.FROM_CONT_ID F1, CONTACTRELA.* from CONTACTREL CONTACTRELA "
			+ "where (CONTACTRELA.TO_CONT_ID = ! AND (CONTACTRELA.END_DT is null OR CONTACTRELA.END_DT >?))) CONTACTREL ";

	/**
	 * History relationship FROM with the same shape plus time windows on the contact and on both
	 * union branches. Marker order: '?', '?', '!', '?', '?', '!', '?', '?'. The outer aliases
	 * become H_CONTACT and H_CONTACTREL to match the history WHERE.
	 */
	private final String PARTY_PARTYREL_FROM_HIST = " FROM (select CONTACT.CONTACT_NAME,ACCESS_TOKEN_VALUE,CONT_ID from H_CONTACT "
			+ "CONTACT where (( ? BETWEEN H_CREATE_DT AND H_END_DT) OR ( ? >= H_CREATE_DT "
			+ "AND H_END_DT IS NULL)) << AND (CONTACT.ACCESS_TOKEN_VALUE IS NULL OR CONTACT.ACCESS_TOKEN_VALUE "
			+ "IN (<ACCESS_TOKEN_COLLECTION>))>>) H_CONTACT,  "

			+ "(select CONTACTRELB.TO_CONT_ID F1, CONTACTRELB.* from H_CONTACTREL CONTACTRELB where "
			+ "(FROM_CONT_ID = ! AND (( ? BETWEEN H_CREATE_DT AND H_END_DT) OR ( ? >= H_CREATE_DT AND H_END_DT IS NULL))) UNION ALL "
			+ "select CONTACTRELA.FROM_CONT_ID F1, CONTACTRELA.* from H_CONTACTREL CONTACTRELA "
			+ "where (TO_CONT_ID = ! AND (( ? BETWEEN H_CREATE_DT AND H_END_DT) OR ( ? >= H_CREATE_DT "
			+ "AND H_END_DT IS NULL))) ) H_CONTACTREL ";

	/**
	 * Identifier rows of the '!' contact that have not ended by the '?' time.
	 */
	private final String PARTY_IDENTIFIER_JOIN = " LEFT JOIN IDENTIFIER IDENTIFIER ON "
			+ "(IDENTIFIER.CONT_ID = ! AND ((IDENTIFIER.END_DT is null ) OR (IDENTIFIER.END_DT  > ? )))";

	/**
	 * Identifier history rows of the '!' contact that are valid at the bound time; one '!'
	 * followed by two '?'.
	 */
	private final String PARTY_IDENTIFIER_JOIN_HIST = " LEFT JOIN H_IDENTIFIER H_IDENTIFIER "
			+ "ON (H_IDENTIFIER.CONT_ID = ! AND (( ? BETWEEN H_IDENTIFIER.H_CREATE_DT AND H_IDENTIFIER.H_END_DT ) "
			+ "OR ( ? >= H_IDENTIFIER.H_CREATE_DT AND H_IDENTIFIER.H_END_DT IS NULL)))";

	/**
	 * LOBREL rows whose INSTANCE_PK is the '!' contact and whose ENTITY_NAME is 'CONTACT', kept
	 * while open after the '?' time.
	 */
	private final String PARTY_LOBREL_JOIN = " LEFT JOIN LOBREL LOBREL ON "
			+ "(LOBREL.INSTANCE_PK = ! AND LOBREL.ENTITY_NAME = 'CONTACT' AND ((LOBREL.END_DT is null) OR "
			+ "(LOBREL.END_DT > ?)))";

	/**
	 * History form: one '!' followed by two '?'.
	 */
	private final String PARTY_LOBREL_JOIN_HIST = " LEFT JOIN H_LOBREL H_LOBREL ON "
			+ "(H_LOBREL.INSTANCE_PK = ! AND H_LOBREL.ENTITY_NAME = 'CONTACT' AND "
			+ "(( ? BETWEEN H_LOBREL.H_CREATE_DT AND H_LOBREL.H_END_DT ) OR ( ? >= H_LOBREL.H_CREATE_DT "
			+ "AND H_LOBREL.H_END_DT IS NULL)))";

	/**
	 * Privacy preferences attached to the contact itself. The entity join matches the '!' contact
	 * with no date test, then preference rows still open after '?' are joined, then their
	 * instances.
	 */
	private final String PARTY_PRIV_PREF_JOIN = "  LEFT JOIN PPREFENTITY PPREFENTITY ON "
			+ "(((PPREFENTITY.PPREF_ENTITY = 'CONTACT') AND (PPREFENTITY.PPREF_INSTANCE_PK = !))) "
			+ "LEFT JOIN PRIVPREF PRIVPREF ON ((PRIVPREF.PPREF_ID = PPREFENTITY.PPREF_ID) AND "
			+ "((PRIVPREF.END_DT is null ) OR (PRIVPREF.END_DT > ? ))) "
			+ " LEFT JOIN PPREFINSTANCE PPREFINSTANCE ON (PPREFINSTANCE.PPREF_ID = PRIVPREF.PPREF_ID)";

	/**
	 * History form with a window on each of the three tables: one '!' followed by six '?'.
	 */
	private final String PARTY_PRIV_PREF_JOIN_HIST = " LEFT JOIN H_PPREFENTITY H_PPREFENTITY ON "
			+ "(((H_PPREFENTITY.PPREF_ENTITY = 'CONTACT') AND (H_PPREFENTITY.PPREF_INSTANCE_PK = !)) AND "
			+ "(( ? BETWEEN H_PPREFENTITY.H_CREATE_DT AND H_PPREFENTITY.H_END_DT ) OR ( ? >= H_PPREFENTITY.H_CREATE_DT "
			+ "AND H_PPREFENTITY.H_END_DT IS NULL)))  "
			+ "LEFT JOIN H_PRIVPREF H_PRIVPREF ON ((H_PRIVPREF.PPREF_ID = H_PPREFENTITY.PPREF_ID) AND "
			+ "(( ? BETWEEN H_PRIVPREF.H_CREATE_DT AND H_PRIVPREF.H_END_DT ) OR ( ? >= H_PRIVPREF.H_CREATE_DT "
			+ "AND H_PRIVPREF.H_END_DT IS NULL))) "
			+ "LEFT JOIN H_PPREFINSTANCE H_PPREFINSTANCE ON ((H_PPREFINSTANCE.PPREF_ID = H_PRIVPREF.PPREF_ID) "
			+ "AND (( ? BETWEEN H_PPREFINSTANCE.H_CREATE_DT AND H_PPREFINSTANCE.H_END_DT ) OR ( ? >= H_PPREFINSTANCE.H_CREATE_DT "
			+ "AND H_PPREFINSTANCE.H_END_DT IS NULL)))";

	/**
	 * Matches inactive link rows where the contact is either source or target. It has no markers
	 * and names CONTACT.CONT_ID directly, so it only resolves after a FROM that exposes a CONTACT
	 * alias.
	 */
	private final String PARTY_LINK_JOIN = " LEFT JOIN INACTIVECONTLINK INACTIVECONTLINK ON "
			+ "(((INACTIVECONTLINK.SOURCE_CONT_ID = CONTACT.CONT_ID) OR "
			+ "(INACTIVECONTLINK.TARGET_CONT_ID = CONTACT.CONT_ID)))";

	/**
	 * History form that references H_CONTACT.CONT_ID and adds one time window (two '?').
	 */
	private final String PARTY_LINK_JOIN_HIST = " LEFT JOIN H_INACTIVECONTLINK H_INACTIVECONTLINK ON "
			+ "(((H_INACTIVECONTLINK.SOURCE_CONT_ID = H_CONTACT.CONT_ID) OR "
			+ "(H_INACTIVECONTLINK.TARGET_CONT_ID = H_CONTACT.CONT_ID)) AND "
			+ "(( ? BETWEEN H_INACTIVECONTLINK.H_CREATE_DT AND H_INACTIVECONTLINK.H_END_DT )"
			+ " OR ( ? >= H_INACTIVECONTLINK.H_CREATE_DT AND H_INACTIVECONTLINK.H_END_DT IS NULL)))";

	/**
	 * Demographics rows of the '!' contact that are still open after the '?' time.
	 */
	private final String PARTY_DEMOGRAPHICS_JOIN = " LEFT JOIN CONTACTDEMOGRAPHICS CONTACTDEMOGRAPHICS ON "
			+ "CONTACTDEMOGRAPHICS.CONT_ID = ! AND "
			+ "((CONTACTDEMOGRAPHICS.END_DT is null ) OR (CONTACTDEMOGRAPHICS.END_DT > ?))";

	/**
	 * History form: one '!' followed by two '?'.
	 */
	private final String PARTY_DEMOGRAPHICS_JOIN_HIST = " LEFT JOIN H_CONTACTDEMOGRAPHICS H_CONTACTDEMOGRAPHICS ON "
			+ "H_CONTACTDEMOGRAPHICS.CONT_ID = ! AND (( ? BETWEEN H_CONTACTDEMOGRAPHICS.H_CREATE_DT AND H_CONTACTDEMOGRAPHICS.H_END_DT ) OR "
			+ "( ? >= H_CONTACTDEMOGRAPHICS.H_CREATE_DT AND H_CONTACTDEMOGRAPHICS.H_END_DT IS NULL))";

	/**
	 * Misc values attached to the contact (ENTITY_NAME 'CONTACT') through '!', kept while open
	 * after '?'.
	 */
	private final String PARTY_VALUE_JOIN = " LEFT JOIN MISCVALUE MISCVALUE ON ((MISCVALUE.INSTANCE_PK = !) AND "
			+ "(MISCVALUE.ENTITY_NAME = 'CONTACT')) AND ((MISCVALUE.END_DT > ? ) OR (MISCVALUE.END_DT is null ))";

	/**
	 * History form: one '!' followed by two '?'.
	 */
	private final String PARTY_VALUE_JOIN_HIST = " LEFT JOIN H_MISCVALUE H_MISCVALUE ON ((H_MISCVALUE.INSTANCE_PK = !) AND "
			+ "(H_MISCVALUE.ENTITY_NAME = 'CONTACT')) AND (( ? BETWEEN H_MISCVALUE.H_CREATE_DT AND H_MISCVALUE.H_END_DT ) "
			+ "OR ( ? >= H_MISCVALUE.H_CREATE_DT AND H_MISCVALUE.H_END_DT IS NULL))";

	/**
	 * Limits the outer CONTACT row to the '!' contact; with the FROM, the whole financial profile
	 * query has markers '?', '!', '!'.
	 */
	private final String PARTY_FINPROFILE_WHERE = " WHERE CONTACT.CONT_ID = !";

	/**
	 * Neither this WHERE nor the history FROM puts a time window on H_CONTACT.
	 */
	private final String PARTY_FINPROFILE_WHERE_HIST = " WHERE H_CONTACT.CONT_ID = !";

	/**
	 * Keeps the contact's location groups not ended by the '?' time. Together with
	 * PARTY_ADDRESS_FROM, the address query carries three '?', then '!', then '?'.
	 */
	private final String PARTY_ADDRESS_WHERE = " WHERE "
			+ "LOCATIONGROUP.CONT_ID = ! AND (((LOCATIONGROUP.END_DT is null ) OR "
			+ "(LOCATIONGROUP.END_DT > ? )))";

	/**
	 * Together with the history FROM, this gives fourteen '?' markers and one '!', with the '!'
	 * before the last pair.
	 */
	private final String PARTY_ADDRESS_WHERE_HIST = " WHERE "
			+ "H_LOCATIONGROUP.CONT_ID = ! AND" + " (( ? BETWEEN H_LOCATIONGROUP.H_CREATE_DT AND H_LOCATIONGROUP.H_END_DT ) "
			+ "OR ( ? >= H_LOCATIONGROUP.H_CREATE_DT AND H_LOCATIONGROUP.H_END_DT IS NULL))";

	/**
	 * Same location-group test as the address WHERE; the complete contact-method query has markers
	 * '?', '!', '?'.
	 */
	private final String PARTY_CONTACTMETHOD_WHERE = " WHERE LOCATIONGROUP.CONT_ID = ! "
			+ "AND ((LOCATIONGROUP.END_DT is null ) OR (LOCATIONGROUP.END_DT > ?))";

	/**
	 * Together with the history FROM: twelve '?', then '!', then two '?'.
	 */
	private final String PARTY_CONTACTMETHOD_WHERE_HIST = " WHERE H_LOCATIONGROUP.CONT_ID = ! AND "
			+ "(( ? BETWEEN H_LOCATIONGROUP.H_CREATE_DT AND H_LOCATIONGROUP.H_END_DT ) OR ( ? >= H_LOCATIONGROUP.H_CREATE_DT "
			+ "AND H_LOCATIONGROUP.H_END_DT IS NULL))";

	/**
	 * Pairs each related contact with its relation by matching CONT_ID to F1. No markers are
	 * needed because the '!' tests sit inside the FROM.
	 */
	private final String PARTY_PARTYREL_WHERE = " WHERE CONTACT.CONT_ID = CONTACTREL.F1";

	/**
	 * History form that joins the H_CONTACT and H_CONTACTREL aliases defined by
	 * PARTY_PARTYREL_FROM_HIST.
	 */
	private final String PARTY_PARTYREL_WHERE_HIST = " WHERE H_CONTACT.CONT_ID = H_CONTACTREL.F1";

	/**
	 * Constructor
	 */
	public PartySQLMetadata() {

		// From parts
		this._partyFrom.put("PartyAddress", this.PARTY_ADDRESS_FROM);

		// Each group goes into a current map and its history twin under the same key, so the
		// getters return matching pairs. Only four groups get FROM and WHERE entries; the seven
		// join groups get join entries only.
		this._partyFromHist.put("PartyAddress", this.PARTY_ADDRESS_FROM_HIST);

		this._partyFrom.put("PartyContactMethod", this.PARTY_CONTACTMETHOD_FROM);

		this._partyFromHist.put("PartyContactMethod",
				this.PARTY_CONTACTMETHOD_FROM_HIST);

		this._partyFrom.put("PartyRelationship", this.PARTY_PARTYREL_FROM);

		this._partyFromHist.put("PartyRelationship", this.PARTY_PARTYREL_FROM_HIST);

		this._partyFrom.put("FinancialProfile", this.PARTY_FINPROFILE_FROM);

		this._partyFromHist.put("FinancialProfile", this.PARTY_FINPROFILE_FROM_HIST);

		// Join part
		this._partyJoins.put("TCRMPartyDemographicsBObj",
				this.PARTY_DEMOGRAPHICS_JOIN);

		// Join keys are child group names, which getJoin looks up by its groupName argument.
		this._partyJoinsHist.put("TCRMPartyDemographicsBObj",
				this.PARTY_DEMOGRAPHICS_JOIN_HIST);

		this._partyJoins.put("PartyIdentification", this.PARTY_IDENTIFIER_JOIN);

		this._partyJoinsHist.put("PartyIdentification", this.PARTY_IDENTIFIER_JOIN_HIST);

		this._partyJoins.put("PartyLobRelationship", this.PARTY_LOBREL_JOIN);

		this._partyJoinsHist.put("PartyLobRelationship", this.PARTY_LOBREL_JOIN_HIST);

		this._partyJoins.put("PartyLink", this.PARTY_LINK_JOIN);

		this._partyJoinsHist.put("PartyLink", this.PARTY_LINK_JOIN_HIST);

		this._partyJoins.put("PartyPrivPref", this.PARTY_PRIV_PREF_JOIN);

		this._partyJoinsHist.put("PartyPrivPref", this.PARTY_PRIV_PREF_JOIN_HIST);

		this._partyJoins.put("TCRMPartyValue", this.PARTY_VALUE_JOIN);

		this._partyJoinsHist.put("TCRMPartyValue", this.PARTY_VALUE_JOIN_HIST);

		this._partyJoins.put("AdminContEquiv", this.PARTY_CONTEQUIV_JOIN);

		this._partyJoinsHist.put("AdminContEquiv", this.PARTY_CONTEQUIV_JOIN_HIST);

		// Where part
		this._partyWhere.put("PartyAddress", this.PARTY_ADDRESS_WHERE);

		this._partyWhereHist.put("PartyAddress", this.PARTY_ADDRESS_WHERE_HIST);

		this._partyWhere.put("PartyContactMethod", this.PARTY_CONTACTMETHOD_WHERE);

		this._partyWhereHist.put("PartyContactMethod",
				this.PARTY_CONTACTMETHOD_WHERE_HIST);

		this._partyWhere.put("PartyRelationship", this.PARTY_PARTYREL_WHERE);

		this._partyWhereHist.put("PartyRelationship", this.PARTY_PARTYREL_WHERE_HIST);

		this._partyWhere.put("FinancialProfile", this.PARTY_FINPROFILE_WHERE);

		this._partyWhereHist.put("FinancialProfile", this.PARTY_FINPROFILE_WHERE_HIST);
	}

	/**
	 * Returns {current WHERE, history WHERE} for the group; any value isNonBlank rejects is
	 * replaced by "", so the array always has two elements.
	 */
	@Override
	public String[] getWhere(String groupName) {

		String where = this._partyWhere.get(groupName);
		where = StringUtils.isNonBlank(where) ? where : "";

		// The history lookup is independent, so each element is checked on its own.
		String whereHist = this._partyWhereHist.get(groupName);
		whereHist = StringUtils.isNonBlank(whereHist) ? whereHist : "";

		return new String[] { where, whereHist };
	}

	/**
	 * Same lookup-and-default pattern as getWhere, over the join maps and keyed on groupName.
	 */
	@Override
	public String[] getJoin(String parentGroupName, String groupName) {

		String join = this._partyJoins.get(groupName);
		join = StringUtils.isNonBlank(join) ? join : "";

		String joinHist = this._partyJoinsHist.get(groupName);
		joinHist = StringUtils.isNonBlank(joinHist) ? joinHist : "";

		return new String[] { join, joinHist };
	}

	/**
	 * Same pattern over the FROM maps; index 0 uses current tables, index 1 uses history tables.
	 */
	@Override
	public String[] getFrom(String groupName) {

		String from = this._partyFrom.get(groupName);
		from = StringUtils.isNonBlank(from) ? from : "";

		String fromHist = this._partyFromHist.get(groupName);
		fromHist = StringUtils.isNonBlank(fromHist) ? fromHist : "";

		return new String[] { from, fromHist };
	}

	/**
	 * Separated the childGroupNames into sub groups that have the table to join
	 * with in their "from clause" this way the inner join in the non recursive
	 * relations is possible.
	 * The first sub group is always kept, the other ones only when not empty.
	 * Returns null if no child group names were provided.
	 */
	@Override
	public List<String>[] getChildSubGroupNames(List<String> childGroupNames)
			throws Exception {

		// Null input returns null; an empty list instead yields a one-element array holding an
		// empty first sub group.
		if (childGroupNames == null) {

			return null;
		}

		// Java cannot create a generic array directly, so a raw List array is made and the warning
		// is suppressed.
		@SuppressWarnings("unchecked")
		List<String>[] subGroupNamesList = new List[NR_OF_SUB_GROUPS];

		// Each slot gets its own list so the adds below never land on a null slot.
		for (int i = 0; i < NR_OF_SUB_GROUPS; i++) {
			subGroupNamesList[i] = new ArrayList<String>();
		}

		// A name is added to every sub group that contains it, input duplicates are added again,
		// and a name in no sub group is dropped. Example: input [A, B, C] with A in group 0, B in
		// group 2 and C in groups 2 and 4 gives [[A], [], [B, C], [], [C]].
		for (int i = 0; i < childGroupNames.size(); i++) {
			String childGroupName = childGroupNames.get(i);

			for (int j = 0; j < NR_OF_SUB_GROUPS; j++) {

				// getSubGroups() is called again for each test, and its array must have at least
				// NR_OF_SUB_GROUPS entries.
				if (this.getSubGroups()[j].contains(childGroupName)) {

					subGroupNamesList[j].add(childGroupName);
				}
			}
		}

		// Starts at 1 because slot 0 is kept whatever it holds; only slots 1 to 4 are counted. For
		// the example above, cnt ends at 3.
		int cnt = 1;

		for (int i = 1; i < NR_OF_SUB_GROUPS; i++) {

			if (!subGroupNamesList[i].isEmpty()) {
				cnt++;
			}
		}

		@SuppressWarnings("unchecked")
		List<String>[] filteredSubGroupNamesList = new List[cnt];

		// Slot 0 is copied even when empty, so callers can rely on element 0 existing.
		filteredSubGroupNamesList[0] = subGroupNamesList[0];

		// cnt is reused as the next write position in the compacted array.
		cnt = 1;

		// Copies the non-empty slots in their original order; the example becomes [[A], [B, C],
		// [C]].
		for (int i = 1; i < NR_OF_SUB_GROUPS; i++) {

			if (!subGroupNamesList[i].isEmpty()) {

				filteredSubGroupNamesList[cnt] = subGroupNamesList[i];
				cnt++;
			}
		}

		// The returned lists are the same instances filled above, not copies.
		return filteredSubGroupNamesList;
	}

	/**
	 * Method to get a list of sub groups that will be retrieved with a separate sql execute,
	 * every sub group should contain in it's "from" part a join with the table to get the information needed
	 * This way the inner join will be result in only the rows that are linked on contact id
	 * new List<String>()[] {{"sub group1", "sub group2", .., "sub groupn"}, ... {"sub groups..."}};
	 */
	protected abstract List<String>[] getSubGroups();

	/**
	 * No group is treated as non-recursive here; a new empty list is returned on each call, so
	 * changes by one caller are not seen by the next.
	 */
	@Override
	protected List<String> getNonRecursiveGroups() {

		return new ArrayList<String>();
	}
}
