package com.dalmeto.base.webservices;

import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;

/**
 * The start: prepares the database if it is empty (the installer's part), then hands each request
 * file named on the command line to the web services adapter and prints its response.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            System.out.println(handle(args[i]));
        }
    }

    /** Hands one request file to the web services adapter, with its default context, and returns the response. */
    public static String handle(String requestFile) throws Exception {
        prepareDatabase();
        String request = new String(Files.readAllBytes(Paths.get(requestFile)), StandardCharsets.UTF_8);
        return new WsDWLServiceControllerAdapter().process(request, null, null, null, null, null, null);
    }

    /** Runs the schema and seed scripts when the database has no tables yet. */
    public static synchronized void prepareDatabase() throws Exception {
        if (prepared) {
            return;
        }
        QueryConnection conn = DataManager.getInstance().getQueryConnection();
        try {
            try {
                conn.queryResults("SELECT COUNT(*) FROM ERRREASON", null).next();
            } catch (SQLException empty) {
                conn.update("RUNSCRIPT FROM 'classpath:/db/schema.sql'", null);
                conn.update("RUNSCRIPT FROM 'classpath:/db/seed.sql'", null);
            }
        } finally {
            conn.close();
        }
        prepared = true;
    }

    private static boolean prepared = false;
}
