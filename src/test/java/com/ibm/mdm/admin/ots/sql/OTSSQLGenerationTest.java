/*
 * Tests inquiry SQL generation. It runs eleven example requests once through Main.handle and
 * caches their responses, then checks the text of the generated statements. It then runs those
 * statements on rows it inserts, and finally calls the builders, helpers and contract metadata
 * directly. Generated SQL is pulled out of a response by a regex and unescaped, and a statement
 * with several parts is split on "<STMT>". Most tests call examples() first, so the shared
 * database holds what the example requests wrote, whichever test JUnit runs first. The run helper
 * makes the stored placeholders executable before a statement is sent to the query connection.
 */
package com.ibm.mdm.admin.ots.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.db.AccessTokenEnabledSQL;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.groupelement.engine.Element;
import com.dalmeto.base.groupelement.engine.Group;
import com.dalmeto.base.groupelement.engine.IGroupElementService;
import com.dalmeto.base.webservices.Main;
import com.ibm.mdm.admin.ots.sql.metadata.ContractSQLMetadata;
import com.ibm.mdm.admin.ots.sql.util.FunctionUtils;
import com.ibm.mdm.admin.ots.sql.util.OTSGroupAlias;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * An inquiry level added or updated with GenerateQuery Y has the metadata component
 * generate its inquiry SQL (OTSSQLBuilder) and store it (examples/ots, TCRM metadata from the
 * seed); the stored SQL is run on records as its reader would, then the builders' rules and
 * error paths.
 */
public class OTSSQLGenerationTest {

    /**
     * Folder of the example request files, resolved against the working directory.
     */
    private static final String DIR = "examples/ots/";
    /**
     * Raw response text keyed by example name; it stays null until a call to examples() has
     * handled all eleven files.
     */
    private static Map responses;

    /** Runs the examples once (the database is shared by all tests). */
    private static synchronized Map examples() throws Exception {
        // The map is published only after every file has been handled. If any request throws,
        // responses stays null and the next call runs all the files again.
        if (responses == null) {
            Map map = new HashMap();
            // The order matters: 05 regenerates the contract SQL before 08 and 09 read it, so
            // those reads see the updated level with its second statement.
            String[] names = {"01-generate-person-sql", "02-generate-organization-sql", "03-generate-contract-sql",
                    "04-generate-product-sql", "05-regenerate-contract-sql", "06-get-person-sql", "07-get-organization-sql",
                    "08-get-contract-sql", "09-get-contract-history-sql", "10-get-product-sql", "11-generate-sql-rejected"};
            for (int i = 0; i < names.length; i++)
                map.put(names[i], Main.handle(DIR + names[i] + ".xml"));
            responses = map;
        }
        return responses;
    }

    private static String response(String name) throws Exception {
        // Returns null for a name that is not among the cached examples.
        return (String) examples().get(name);
    }

    @Test
    public void inquirySqlJobThroughTheStart() throws Exception {
        // These are the five add and update requests; each must answer SUCCESS before the stored
        // SQL is read back.
        String[] ok = {"01-generate-person-sql", "02-generate-organization-sql", "03-generate-contract-sql",
                "04-generate-product-sql", "05-regenerate-contract-sql"};
        for (int i = 0; i < ok.length; i++)
            assertEquals(ok[i], "SUCCESS", value(response(ok[i]), "ResultCode"));

        String person = sql("06-get-person-sql");
        // Each column alias chains the group prefixes with the element number. For example,
        // "P.PN.2003" is Person, then the PersonName alias PN (checked in
        // builderChoiceAndAliases), then 2003.
        assertTrue(person, person.startsWith("SELECT  PERSON.BIRTH_DT \"P.2001\", PERSONNAME.GIVEN_NAME_ONE \"P.PN.2003\","
                + " PERSONNAME.LAST_NAME \"P.PN.2002\" FROM PERSON INNER JOIN CONTACT"));
        // '!' marks the party key, which run() binds. The access token condition stays in the text
        // until AccessTokenEnabledSQL rewrites it.
        assertTrue(person, person.contains(" WHERE PERSON.CONT_ID = ! << AND (CONTACT.ACCESS_TOKEN_VALUE"));
        assertTrue(sql("07-get-organization-sql").startsWith("SELECT  ORG.ESTABLISHED_DT \"O.2004\", ORGNAME.ORG_NAME \"O.ON.2005\" FROM ORG"));
        assertTrue(sql("10-get-product-sql").startsWith("SELECT  PRODUCT.NAME \"PR.2008\", PRODUCTIDENTIFIER.IDENTIFIER_DESC \"PR.PI.2009\""
                + " FROM PRODUCT LEFT JOIN PRODUCTIDENTIFIER"));

        // the update added ContractComponent: a second statement, over the component table
        String[] contract = sql("08-get-contract-sql").split("<STMT>");
        // The contract level yields exactly two statements after the split.
        assertEquals(2, contract.length);
        assertTrue(contract[0].startsWith("SELECT  CONTRACT.BRAND_NAME \"C.2006\" FROM CONTRACT WHERE CONTRACT.CONTRACT_ID = !"));
        // The whole second statement is compared, so any change to its spacing, its table alias or
        // the parentheses around the key condition fails here.
        assertEquals("SELECT  CONTRACTCOMPONENT.CONTR_COMPONENT_ID \"C.CC.2007\" FROM CONTRACTCOMPONENT CONTRACTCOMPONENT"
                + " WHERE (CONTRACTCOMPONENT.CONTRACT_ID = !)", contract[1]);
        // history: H_ tables, the long name cut to 18 characters as listed in OTS.18chars.tables
        String history = sql("09-get-contract-history-sql");
        // H_CONTRACTCOMPONENT has 19 characters, so the history table name is cut to
        // H_CONTRACTCOMPONEN, which has 18.
        assertTrue(history, history.contains("SELECT  H_CONTRACTCOMPONEN.CONTR_COMPONENT_ID \"C.CC.2007\" FROM H_CONTRACTCOMPONEN H_CONTRACTCOMPONEN"));
        // The history read reports query type 2.
        assertEquals("2", value(response("09-get-contract-history-sql"), "InqLevelQueryType"));

        String rejected = response("11-generate-sql-rejected");
        // Example 11 is refused as a whole: the result is FATAL with reason 4929.
        assertEquals("FATAL", value(rejected, "ResultCode"));
        assertEquals("4929", value(rejected, "ReasonCode"));
    }

    @Test
    public void generatedSqlReadsTheRecordsOfOneParty() throws Exception {
        // The stored SQL read below exists only after the examples have run.
        examples();
        // The connection is closed in the finally block even when an assertion fails.
        QueryConnection conn = DataManager.getInstance().getQueryConnection();
        try {
            // The CONTACT rows are needed because the person SQL inner-joins CONTACT; without them
            // no person row would come back.
            update(conn, "INSERT INTO CONTACT (CONT_ID) VALUES (9291), (9292), (9293)");
            // Party 9291 is a person with a birth date, 9293 a person with none, and 9292 is the
            // organization inserted below.
            update(conn, "INSERT INTO PERSON (CONT_ID, BIRTH_DT) VALUES (9291, TIMESTAMP '1980-01-02 00:00:00'), (9293, NULL)");
            // Party 9291 gets three names, one of them ended in 2001; name 9294 belongs to person
            // 9293, so a key condition that failed to filter would show it.
            update(conn, "INSERT INTO PERSONNAME (PERSON_NAME_ID, CONT_ID, LAST_NAME, GIVEN_NAME_ONE, END_DT) VALUES"
                    + " (9291, 9291, 'Smith', 'Ann', NULL), (9292, 9291, 'Jones', 'Ann', NULL),"
                    + " (9293, 9291, 'Old', 'Ann', TIMESTAMP '2001-01-01 00:00:00'), (9294, 9293, 'Other', 'Bob', NULL)");
            update(conn, "INSERT INTO ORG (CONT_ID, ESTABLISHED_DT) VALUES (9292, TIMESTAMP '1999-05-05 00:00:00')");
            update(conn, "INSERT INTO ORGNAME (ORG_NAME_ID, CONT_ID, ORG_NAME) VALUES (9291, 9292, 'Acme'), (9292, 9292, 'Acme Ltd')");
            update(conn, "INSERT INTO CONTRACT (CONTRACT_ID, BRAND_NAME) VALUES (9291, 'Gold'), (9292, 'Silver')");
            update(conn, "INSERT INTO CONTRACTCOMPONENT (CONTR_COMPONENT_ID, CONTRACT_ID) VALUES (9291, 9291), (9292, 9291), (9293, 9292)");
            update(conn, "INSERT INTO PRODUCT (PRODUCT_ID, NAME) VALUES (9291, 'Widget')");
            update(conn, "INSERT INTO PRODUCTIDENTIFIER (PRODUCT_IDENTIFIER_ID, PRODUCT_ID, IDENTIFIER_DESC) VALUES"
                    + " (9291, 9291, 'SKU-1'), (9292, 9291, 'EAN-2')");

            // the ended name is left out; the other person's name too
            assertEquals(Arrays.asList("1980-01-02 00:00:00|Ann|Jones", "1980-01-02 00:00:00|Ann|Smith"),
                    run(conn, sql("06-get-person-sql"), 9291));
            // Both ORGNAME rows come back for 9292. run() sorts the rows, so "Acme" precedes "Acme
            // Ltd" whatever order the database uses.
            assertEquals(Arrays.asList("1999-05-05 00:00:00|Acme", "1999-05-05 00:00:00|Acme Ltd"),
                    run(conn, sql("07-get-organization-sql"), 9292));
            String[] contract = sql("08-get-contract-sql").split("<STMT>");
            // Only contract 9291 matches. Its component statement returns components 9291 and 9292
            // and leaves out 9293, which belongs to contract 9292.
            assertEquals(Arrays.asList("Gold"), run(conn, contract[0], 9291));
            assertEquals(Arrays.asList("9291", "9292"), run(conn, contract[1], 9291));
            // The LEFT JOIN gives one row per identifier of the product, so two rows; sorting puts
            // EAN-2 before SKU-1.
            assertEquals(Arrays.asList("Widget|EAN-2", "Widget|SKU-1"), run(conn, sql("10-get-product-sql"), 9291));
        } finally {
            conn.close();
        }
    }

    @Test
    public void builderRejectsWhatItCannotGenerate() throws Exception {
        examples();
        // An empty business transaction type fails with an empty reference. For a response
        // mismatch the reference is "transaction,group", as in "92001,Organization".
        assertCode(SQLGenException.NULL_BUSINESS_TX_TP, "", new CommonSQLBuilder(), level("TCRM", "Person", "1", ""));
        // no response group for the transaction: no metadata row for 92999
        assertCode(SQLGenException.INVALID_TXN, "92999", new CommonSQLBuilder(), level("TCRM", "Person", "1", "92999"));
        // the transaction answers with Person, not Organization
        assertCode(SQLGenException.INVALID_TXNRESPOBJECT, "92001,Organization", new CommonSQLBuilder(),
                level("TCRM", "Organization", "1", "92001"));
        // Customer (the metadata examples' group) answers getCustomer, but has no SQL metadata
        assertCode(SQLGenException.INVALID_METADATA, "Customer", new CommonSQLBuilder(), level("DEMO", "Customer", "1", "92005"));
        // the contract builder validates the same way
        assertCode(SQLGenException.INVALID_TXNRESPOBJECT, "92001,Contract", new ContractSQLBuilder(),
                level("TCRM", "Contract", "1", "92001"));
    }

    @Test
    public void builderChoiceAndAliases() throws Exception {
        examples();
        // The builder is chosen from the group name: Contract gets ContractSQLBuilder, while
        // Person, ProductBObj and the unconfigured Customer get CommonSQLBuilder.
        assertSame(ContractSQLBuilder.class, OTSSQLBuilderHelper.getSQLBuilder("Contract").getClass());
        assertSame(CommonSQLBuilder.class, OTSSQLBuilderHelper.getSQLBuilder("Person").getClass());
        assertSame(CommonSQLBuilder.class, OTSSQLBuilderHelper.getSQLBuilder("ProductBObj").getClass());
        // no builder configured for the group: the common one
        assertSame(CommonSQLBuilder.class, OTSSQLBuilderHelper.getSQLBuilder("Customer").getClass());

        // getAlias returns the name itself when no alias is set and null for null; getRealName
        // maps an alias back and returns an unknown one unchanged.
        assertEquals("PN", OTSGroupAlias.getAlias("PersonName"));
        assertEquals("NoAliasGroup", OTSGroupAlias.getAlias("NoAliasGroup"));
        assertEquals(null, OTSGroupAlias.getAlias(null));
        assertEquals("ContractComponent", OTSGroupAlias.getRealName("CC"));
        assertEquals("ZZ", OTSGroupAlias.getRealName("ZZ"));
    }

    @Test
    public void functionHelpers() throws Exception {
        // Only one trailing comma is removed: "SELECT A,B,," becomes "SELECT A,B,".
        StringBuilder select = new StringBuilder("SELECT A,B,,");
        FunctionUtils.stripLastComma(select);
        assertEquals("SELECT A,B,", select.toString());
        // An empty builder is accepted without an exception.
        FunctionUtils.stripLastComma(new StringBuilder());

        // A lower-case name still matches the list, and the cut keeps the input's case: 19
        // characters become 18.
        assertEquals("h_contractcomponen", FunctionUtils.getTrimmedTableName("h_contractcomponent"));
        // a name merely containing a listed one is not cut
        assertEquals("H_CONTRACTCOMPONENTX", FunctionUtils.getTrimmedTableName("H_CONTRACTCOMPONENTX"));
        // A null name yields an empty string, not null.
        assertEquals("", FunctionUtils.getTrimmedTableName(null));

        assertEquals("", FunctionUtils.getExtClassName(""));
        // no extension class mapped: the name itself
        assertEquals("com.example.PersonBObj", FunctionUtils.getExtClassName("com.example.PersonBObj"));
        // A blank group name yields an empty extension group.
        assertEquals("", FunctionUtils.getExtensionGroup("TCRM", " "));
        assertFalse(FunctionUtils.isUnion());
    }

    @Test
    public void contractBlocksFollowTheirAnchors() throws Exception {
        // The metadata is built directly; this test does not call examples().
        ContractSQLMetadata metadata = new ContractSQLMetadata();
        // the component block needs ContractComponent; the relationship block keeps its native key
        List[] blocks = metadata.getChildSubGroupNames(Arrays.asList("AdminNativeKey", "ContractPartyRole", "ContractRelationship"));
        // ContractPartyRole lands in neither block, and AdminNativeKey is repeated in both.
        assertEquals(2, blocks.length);
        assertEquals(Arrays.asList("AdminNativeKey"), blocks[0]);
        assertEquals(Arrays.asList("ContractRelationship", "AdminNativeKey"), blocks[1]);
        // The prefix depends on the list given: with ContractComponent present it is "C.CC",
        // otherwise just "C".
        assertEquals("C.CC", metadata.getPrefix("AdminNativeKey", Arrays.asList("ContractComponent", "AdminNativeKey")));
        assertEquals("C", metadata.getPrefix("AdminNativeKey", Arrays.asList("AdminNativeKey")));
        // Under ContractRelationship, the native key join goes through the related contract's
        // TO_CONTRACT_ID.
        assertTrue(metadata.getJoin("AdminNativeKey", Arrays.asList("ContractRelationship"))[0].contains("CONTRACTREL.TO_CONTRACT_ID"));
        // A null list gives null rather than an empty array.
        assertEquals(null, metadata.getChildSubGroupNames(null));
    }

    @Test
    public void contractPartyRoleGroupsComeWithTheirParents() throws Exception {
        // the level names a party role child alone: its parents go in ahead of it, each once
        final IGroupElementService groups = new IGroupElementService() {
            // In the stub, only getChildGroups returns data: two children in a fixed order. The
            // other methods return null.
            public Group getGroup(String objectName) { return null; }
            public Element getElement(String application, String groupName, String elementName) { return null; }
            public Collection<Group> getChildGroups(String application, String groupName, String inquiryLevel) {
                return Arrays.asList(new Group("TCRM", "ContractPartyRoleIdentifier", null), new Group("TCRM", "Alert", null));
            }
        };
        // The anonymous subclass exists so getFilteredGroupNames can be called with the stub
        // service in place of the real one.
        List<String> names = new ContractSQLMetadata() {
            List<String> filtered() throws Exception {
                return getFilteredGroupNames("1", groups);
            }
        }.filtered();
        // ContractComponent comes first, then ContractPartyRole, then the service's children in
        // the order the stub gave them.
        assertEquals(Arrays.asList("ContractComponent", "ContractPartyRole", "ContractPartyRoleIdentifier", "Alert"), names);
    }

    private static void assertCode(int code, String reference, OTSSQLBuilder builder, DWLInqLevelBObj level) throws Exception {
        // fail throws an AssertionError, which the catch for SQLGenException does not trap, so a
        // builder that returns normally fails the test.
        try {
            builder.generateQuery(level);
            fail("no SQLGenException");
        } catch (SQLGenException e) {
            // Both the numeric code and the reference data must match.
            assertEquals(code, e.getCode());
            assertEquals(reference, e.getReferenceData());
        }
    }

    private static DWLInqLevelBObj level(String application, String group, String inquiryLevel, String txType) throws Exception {
        // The level carries a control with a requester name and language, as the builders'
        // validation receives it.
        DWLControl control = new DWLControl();
        control.setRequesterLanguage("100");
        control.setRequesterName("admin");
        DWLInqLevelBObj level = new DWLInqLevelBObj();
        level.setControl(control);
        level.setApplication(application);
        level.setGroupName(group);
        level.setInquiryLevel(inquiryLevel);
        level.setBusinessTxType(txType);
        return level;
    }

    /** Runs one statement as its reader would: no access token restriction, each ! the key, each ? now. */
    private static List run(QueryConnection conn, String sql, long key) throws Exception {
        // The rewritten text, with its access token condition parameterized, is what the loop
        // below scans.
        String plain = new AccessTokenEnabledSQL(sql, null).parameterizeAccessTokenValues();
        StringBuilder statement = new StringBuilder();
        List params = new ArrayList();
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // Each original '?' stays and is bound to now, and each '!' becomes '?' bound to the key,
        // in order of appearance. For example, "A = ! AND B < ?" becomes "A = ? AND B < ?" with
        // the parameters [key, now].
        for (int i = 0; i < plain.length(); i++) {
            char c = plain.charAt(i);
            if (c == '?')
                params.add(now);
            if (c == '!')
                params.add(new Long(key));
            statement.append(c == '!' ? '?' : c);
        }
        ResultSet rs = conn.queryResults(statement.toString(), params.toArray());
        ResultSetMetaData md = rs.getMetaData();
        List rows = new ArrayList();
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            // Columns are joined with '|' starting at index 1. A SQL NULL reaches append as a null
            // String and shows as "null".
            for (int i = 1; i <= md.getColumnCount(); i++)
                row.append(i > 1 ? "|" : "").append(rs.getString(i));
            rows.add(row.toString());
        }
        // Sorting makes the expected lists independent of the order the database returns rows.
        java.util.Collections.sort(rows);
        return rows;
    }

    private static void update(QueryConnection conn, String sql) throws Exception {
        // No bind parameters: each insert statement carries its literals inline.
        conn.update(sql, null);
    }

    private static String sql(String name) throws Exception {
        // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return value(response(name), "SqlStatement").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&amp;", "&");
    }

    private static String value(String response, String tag) {
        // The reluctant group with DOTALL takes the first element's text even across line breaks.
        // Null is returned when the tag is absent.
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(response);
        return m.find() ? m.group(1) : null;
    }
}
