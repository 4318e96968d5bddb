/*
 * Plain holder pairing a name with a string value and an instantiated flag. The fields are public,
 * so they can be read or set directly as well as through the getters and setters. A new instance
 * starts with both strings null and the flag false.
 */
package com.dalmeto.base.admin.xml;

/**
 *  This class represents command values for the document handler form
 */
public class DWLAdminDocPoint {

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	public String Name = null;
	public String Value = null;
	/**
	 * Only setInstantiated or a direct field write changes this flag; neither constructor sets it.
	 */
	public boolean Instantiated = false;

public DWLAdminDocPoint() {}

public DWLAdminDocPoint(String name) {
    Name = name;
}

public String getName() {
    return Name;
}
public String getValue() {
    return Value;
}
public boolean isInstantiated() {
    return Instantiated;
}
public void setInstantiated(boolean newInstantiated) {
    Instantiated = newInstantiated;
}
public void setName(String newName) {
    Name = newName;
}
public void setValue(String newValue) {
    Value = newValue;
}
}
