package com.dalmeto.base.admin.codetable.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.codetable.AdminEObjCodeTableCommon;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * The admin code table component: adds and updates the rows of admin code tables and reads them,
 * through its cache of each table, by code, name, language or locale.
 */
public interface IAdminCodeTableHelper extends IDWLAdminComponent {

	public AdminEObjCodeTableCommon addCodeTableRecord(AdminEObjCodeTableCommon codeRecMetadata)
			throws DWLBaseException;

	public AdminEObjCodeTableCommon updateCodeType(AdminEObjCodeTableCommon codeRecMetadata)
			throws DWLBaseException;

	public Vector getAllCodeTableRecords(String codeTableName, DWLControl control) throws DWLBaseException;

	public Vector getAllCodeTableRecords(String codeTableName, String locale, DWLControl control)
			throws DWLBaseException;

	public Vector getAllCodeTypesByLangId(String codeTableName, Long langTypeCodeValue, DWLControl control)
			throws DWLBaseException;

	/** @return the rows whose columns hold the non-empty values of the criteria, read from the database */
	public Vector getAllCodeTableRecordsByCriteria(AdminEObjCodeTableCommon codeTableCommon)
			throws DWLBaseException;

	public AdminEObjCodeTableCommon getCodeTableRecord(String codeTableName, Long codeCodeValue,
			Long langTypeCodeValue, DWLControl control) throws DWLBaseException;

	public AdminEObjCodeTableCommon getCodeTableRecord(String codeTableName, String codeTXName,
			Long langTypeCodeValue, DWLControl control) throws DWLBaseException;

	public void reloadAllCodeTypes(String codeTableName, Long langTypeCodeValue) throws DWLBaseException;
}
