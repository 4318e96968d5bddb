import com.dalmeto.base.webservices.Main;
import com.dalmeto.tcrm.coreParty.xmlHandler.TCRMXmlHandler;
import com.dalmeto.tcrm.coreParty.xmlHandler.TCRMXmlHandlerHome;
import com.dalmeto.tcrm.webservices.WsDWLServiceControllerProxy;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Doing the part of the remote callers the program lacks: sends two requests and an
 * empty one through the XML handler bean, then configures the web services proxy (a wrong JNDI
 * prefix first) and sends requests through it, the last one parsed first ("Parse").
 * Run after the build:  java -cp "target/classes:target/lib/*" examples/webservices/SendXml.java
 */
public class SendXml {

    public static void main(String[] args) throws Exception {
        Main.prepareDatabase();
        System.out.println("== XML handler");
        TCRMXmlHandler handler = ((TCRMXmlHandlerHome) PortableRemoteObject.narrow(new InitialContext()
            .lookup("ejb/com/dalmeto/tcrm/coreParty/xmlHandler/TCRMXmlHandler"), TCRMXmlHandlerHome.class)).create();
        System.out.println(handler.sendXmlRequest(read("01-add-error-reason.xml")));
        System.out.println(handler.sendXmlRequest(read("02-add-error-reason.xml")));
        System.out.println(handler.sendXmlRequest(""));

        System.out.println("== web services proxy");
        WsDWLServiceControllerProxy proxy = new WsDWLServiceControllerProxy();
        System.out.println(proxy.getConfiguration());
        System.out.println(proxy.configureHandler("", "java:comp/env"));
        System.out.println(proxy.getConfiguration());
        System.out.println(proxy.testRequest(read("03-update-error-reason.xml"), null, null, null, null, null, null));
        System.out.println(proxy.configureHandler("", "ejb"));
        System.out.println(proxy.getConfiguration());
        System.out.println(proxy.testRequest(read("03-update-error-reason.xml"), null, null, null, null, null, null));
        System.out.println(proxy.testRequest(read("04-get-error-reason.xml"), null, null, null, null, null, null));
        System.out.println(proxy.testRequest(read("05-get-error-reason.xml"), null, null, null, null, null, "Parse"));
        System.out.println(proxy.testRequest("", null, null, null, null, null, null));
        System.exit(0);
    }

    static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/webservices/" + file)), "UTF-8");
    }
}
