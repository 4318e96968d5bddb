/*
 * Runs every step from main in a fixed order against the database readied at the start, so each
 * later step reads what the earlier ones wrote. The objects returned by the adds are the ones
 * later updated, deleted and looked up by key. The helpers control, value and role build a fresh
 * request control and a preset business object for each call. print and printAll render any
 * returned object through its metadata map, and printErrors lists the errors a rejected add
 * carries. The run ends with System.exit.
 */
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactoryImpl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.defaultSourceValue.component.DWLDefaultedSourceValueBObj;
import com.dalmeto.base.defaultSourceValue.component.DefaultedSourceValueResultSetProcessor;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.values.component.DWLValueBObj;
import com.dalmeto.base.values.interfaces.IValue;
import com.dalmeto.base.webservices.Main;
import com.dalmeto.bobj.query.BObjQuery;

import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

/**
 * Doing the part of the callers the program lacks: misc values and entity roles
 * are added, updated, deleted and read back (current, active, inactive, by category, as of a time
 * from their history) through their components, one add each is rejected by the component's own
 * validation; the business object query factory builds and runs queries; the defaulted source
 * value statements are run and their rows read by their processor.
 * Run after the build:  java -cp "target/classes:target/lib/*" examples/values/RunValues.java
 */
public class RunValues {

    public static void main(String[] args) throws Exception {
        // Runs first, before any component is looked up or called, because every read and write
        // below goes to this database.
        Main.prepareDatabase();
        // Looked up by its configured name and cast to the value interface; every misc value call
        // below goes through this one instance.
        IValue values = (IValue) DWLClassFactory.getDWLComponent("value_component");

        System.out.println("== misc values of CONTACT 5001: add three, update one, delete one");
        DWLValueBObj time = values.addValue(value("1", "Evenings", "Call after six", "2024-01-01", null));
        DWLValueBObj channel = values.addValue(value("2", "EMAIL", "Preferred channel", "2024-01-01", null));
        // The only value of the three given an end date, and both of its dates lie in 2023, before
        // the other two start.
        DWLValueBObj remark = values.addValue(value("3", "Old remark", "Ended", "2023-01-01", "2023-12-31"));
        print(time);
        print(channel);
        print(remark);
        // The marker is taken before the update and followed by a short sleep, so the update's
        // time is strictly later than the marker; the as-of reads further down use it to ask for
        // the image from before the change.
        Timestamp beforeUpdate = new Timestamp(System.currentTimeMillis());
        Thread.sleep(10);
        // Changes are made on the object the add returned, so the update carries the key and state
        // the add left on it.
        time.setValueString("Mornings");
        time.setDescription("Call before nine");
        print(values.updateValue(time));
        // The deleted object still holds its key, which the print below and the later read by key
        // reuse.
        values.deleteValue(channel);
        System.out.println("deleted " + channel.getMiscValueIdPK());

        System.out.println("== read back");
        print(values.getValueByIdPK(time.getMiscValueIdPK(), control()));
        // String concatenation prints null here if the lookup returns nothing for the deleted key.
        System.out.println("deleted one now: " + values.getValueByIdPK(channel.getMiscValueIdPK(), control()));
        // The same entity is read three times with the filters ALL, ACTIVE and INACTIVE, each with
        // a fresh control.
        printAll("all", values.getValuesByEntity("CONTACT", "5001", "ALL", control()));
        printAll("active", values.getValuesByEntity("CONTACT", "5001", "ACTIVE", control()));
        printAll("inactive", values.getValuesByEntity("CONTACT", "5001", "INACTIVE", control()));
        printAll("category 1 (preferences)", values.getValuesByCategory("CONTACT", "5001", "1", "ALL", control()));
        // The as-of point travels as a control entry keyed inquire_as_of_date, in the text form
        // Timestamp.toString gives; the same control serves both reads below.
        DWLControl asOf = control();
        asOf.put("inquire_as_of_date", beforeUpdate.toString());
        // Read by key with the as-of control, asking for the time value as it stood before
        // setValueString and setDescription were applied.
        print(values.getValueByIdPK(time.getMiscValueIdPK(), asOf));
        printAll("history as of " + beforeUpdate, values.getValuesByEntity("CONTACT", "5001", "ALL", asOf));

        System.out.println("== a misc value with no type");
        try {
            // The type argument is null, so setMiscValueTpCd receives null and the add is refused
            // with a DWLBaseException whose errors are printed; any other exception type is not
            // caught and leaves main.
            values.addValue(value(null, "No type", null, "2024-01-01", null));
        } catch (DWLBaseException e) {
            printErrors(e);
        }

        System.out.println("== entity roles in the context of hierarchy node 2001: add two, update one, delete one");
        // Looked up the same way as the value component, under its own configured name.
        IEntityRole roles = (IEntityRole) DWLClassFactory.getDWLComponent("entity_role_component");
        // role() fixes the context to HIERARCHYNODE 2001 for both roles; only the entity, role
        // type and description differ.
        DWLEntityRoleBObj manager = roles.addEntityRole(role("CONTACT", "5001", "1", "Head of the unit"));
        DWLEntityRoleBObj member = roles.addEntityRole(role("CONTACT", "5002", "2", "Member of the unit"));
        print(manager);
        print(member);
        // The same kind of before-update marker as for the values, here used for the role history
        // read below.
        Timestamp beforeRoleUpdate = new Timestamp(System.currentTimeMillis());
        Thread.sleep(10);
        manager.setDescription("Acting head of the unit");
        // An end date far in the future, sent together with the new description in one update.
        manager.setEndDate("2099-12-31");
        print(roles.updateEntityRole(manager));
        roles.deleteEntityRole(member);
        System.out.println("deleted " + member.getEntityRoleIdPK());
        print(roles.getEntityRole(manager.getEntityRoleIdPK(), control()));
        // Null entity name and instance key leave only the context to filter on; the next call
        // narrows it to CONTACT 5001 and the ACTIVE filter.
        printAll("roles of the node", roles.getAllEntityRolesByContext("HIERARCHYNODE", "2001", null, null, "ALL", control()));
        printAll("active roles of CONTACT 5001 in the node",
                roles.getAllEntityRolesByContext("HIERARCHYNODE", "2001", "CONTACT", "5001", "ACTIVE", control()));
        DWLControl roleAsOf = control();
        roleAsOf.put("inquire_as_of_date", beforeRoleUpdate.toString());
        printAll("roles of the node as of " + beforeRoleUpdate,
                roles.getAllEntityRolesByContext("HIERARCHYNODE", "2001", null, null, "ALL", roleAsOf));
        System.out.println("== an entity role with no role type");
        try {
            // A null role type, caught and printed the same way as the value without a type.
            roles.addEntityRole(role("CONTACT", "5003", null, "No role type"));
        } catch (DWLBaseException e) {
            printErrors(e);
        }

        System.out.println("== business object queries from the factory");
        // The factory is created directly rather than through the class factory; each query it
        // hands out is bound to a query name and a control.
        DWLBusinessServicesModuleBObjQueryFactory factory = new DWLBusinessServicesModuleBObjQueryFactoryImpl();
        BObjQuery query = factory.createValueBObjQuery("VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ALL_QUERY", control());
        // Parameters are set by zero-based position: the entity name, then the instance key as a
        // Long rather than the string the components take.
        query.setParameter(0, "CONTACT");
        query.setParameter(1, new Long(5001));
        System.out.println("value query: " + query.getResults().size() + " rows");
        query = factory.createEntityRoleBObjQuery("ENTITY_ROLE_QUERY", control());
        // The key of the role added earlier, passed as a Long.
        query.setParameter(0, new Long(manager.getEntityRoleIdPK()));
        // The single result is cast to the role type; a null result prints as (none).
        print((DWLEntityRoleBObj) query.getSingleResult());
        try {
            // A name of blanks only; the call throws IllegalArgumentException, and its message is
            // printed.
            factory.createAccessDateValueBObjQuery("  ", control());
        } catch (IllegalArgumentException e) {
            System.out.println("blank query name: " + e.getMessage());
        }

        System.out.println("== defaulted source values of CONTACT 5001, now and as of 2024-01-15");
        // A raw query connection, closed in the finally block whatever happens in the two queries.
        QueryConnection connection = DataManager.getInstance().getQueryConnection();
        try {
            // The statement constant and its parameter array go to queryResults, and a fresh
            // processor turns the result rows into the list printAll prints.
            printAll("now", new DefaultedSourceValueResultSetProcessor().getObjectFromResultSet(connection.queryResults(
                    DefaultedSourceValueResultSetProcessor.GET_ALL_DEFAULTED_SOURCE_VALUE_BY_ENTITYNAME_INSTANCEPK,
                    new Object[] { "CONTACT", new Long(5001) })));
            // The history query takes the same point in time twice, as its third and fourth
            // parameters after entity name and key.
            Timestamp jan = Timestamp.valueOf("2024-01-15 00:00:00");
            printAll("as of 2024-01-15", new DefaultedSourceValueResultSetProcessor().getObjectFromResultSet(connection.queryResults(
                    DefaultedSourceValueResultSetProcessor.GET_ALL_DEFAULTED_SOURCE_VALUE_HISTORY_BY_ENTITYNAME_INSTANCEPK,
                    new Object[] { "CONTACT", new Long(5001), jan, jan })));
        } finally {
            connection.close();
        }
        // System.exit ends the JVM, so no thread still running after the steps keeps the process
        // alive.
        System.exit(0);
    }

    /**
     * A new control for every call, so an as-of entry put on one control never reaches another
     * request; requester name and language are its only settings.
     */
    static DWLControl control() {
        DWLControl control = new DWLControl();
        control.setRequesterName("admin");
        control.setRequesterLanguage("100");
        return control;
    }

    /**
     * Every misc value built here belongs to CONTACT 5001 and has the same priority, source,
     * attribute 0 type and attribute 0 text; only the type, the texts and the dates vary.
     * setEndDate is called only when an end date is given.
     */
    static DWLValueBObj value(String type, String valueString, String description, String start, String end)
            throws Exception {
        DWLValueBObj value = new DWLValueBObj();
        value.setControl(control());
        value.setEntityName("CONTACT");
        value.setInstancePK("5001");
        value.setMiscValueTpCd(type);
        value.setValueString(valueString);
        value.setDescription(description);
        value.setPriorityType("1");
        value.setSourceIdentType("1");
        value.setAttribute0Type("1");
        value.setAttribute0String("Monday");
        value.setStartDate(start);
        if (end != null) value.setEndDate(end);
        return value;
    }

    /**
     * Every role built here is in the context HIERARCHYNODE 2001 and starts on the same day; the
     * role type may be null, as in the rejected add.
     */
    static DWLEntityRoleBObj role(String entityName, String instancePK, String roleType, String description) {
        DWLEntityRoleBObj role = new DWLEntityRoleBObj();
        role.setControl(control());
        role.setContextEntityName("HIERARCHYNODE");
        role.setContextInstancePK("2001");
        role.setEntityName(entityName);
        role.setInstancePK(instancePK);
        role.setRoleType(roleType);
        role.setDescription(description);
        role.setStartDate("2024-01-01");
        return role;
    }

    /**
     * Prints the count, 0 for a null list, then each element; the null check in the loop makes a
     * null list print only the count line.
     */
    static void printAll(String title, List objects) {
        System.out.println(title + ": " + (objects == null ? 0 : objects.size()));
        for (int i = 0; objects != null && i < objects.size(); i++) print(objects.get(i));
    }

    /** The business object's elements that have a value. */
    static void print(Object bObj) {
        // Null prints a placeholder line, so a lookup that found nothing still shows in the
        // output.
        if (bObj == null) { System.out.println("  (none)"); return; }
        // Every object passed in must be a DWLCommon, or the cast throws ClassCastException.
        com.dalmeto.base.DWLCommon common = (com.dalmeto.base.DWLCommon) bObj;
        // refreshMap is called before getMetaDataMap is read; the printed entries come from that
        // map, not from the getters.
        common.refreshMap();
        // The regex strips everything up to the last dot, so a.b.DWLValueBObj prints as
        // DWLValueBObj.
        StringBuffer line = new StringBuffer("  " + bObj.getClass().getName().replaceAll(".*\\.", ""));
        // Copying the map into a TreeMap sorts the entries by key, so the elements print in the
        // same order on every run.
        Object[] keys = new java.util.TreeMap(common.getMetaDataMap()).entrySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            java.util.Map.Entry e = (java.util.Map.Entry) keys[i];
            // Entries with a null value are skipped, so only elements that are set appear.
            if (e.getValue() != null) line.append(" " + e.getKey() + "=" + e.getValue());
        }
        System.out.println(line);
    }

    static void printErrors(DWLBaseException e) {
        // Each error in the exception's status group prints with its type, reason code and
        // message; an empty group prints nothing.
        Vector errors = e.getStatus().getDwlErrorGroup();
        for (int i = 0; i < errors.size(); i++) {
            DWLError error = (DWLError) errors.elementAt(i);
            System.out.println("  rejected: " + error.getErrorType() + " " + error.getReasonCode() + " " + error.getErrorMessage());
        }
    }
}
