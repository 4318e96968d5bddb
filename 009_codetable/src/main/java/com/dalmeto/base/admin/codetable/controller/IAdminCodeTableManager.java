package com.dalmeto.base.admin.codetable.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.codetable.AdminEObjCodeTableCommon;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;

/**
 * The code table manager of the admin code tables; other code tables are handed to the code table
 * manager of the business code tables. Each response holds the row(s) or the errors. It is no
 * IDWLCodeTableManager itself, so it is never taken for the manager it hands on to.
 */
public interface IAdminCodeTableManager {

	public DWLResponse addCodeType(AdminEObjCodeTableCommon codeTableRecord);

	public DWLResponse addCodeType(DWLEObjCodeTableCommon codeTableRecord);

	public DWLResponse updateCodeType(AdminEObjCodeTableCommon codeTableRecord);

	public DWLResponse updateCodeType(DWLEObjCodeTableCommon codeTableRecord);

	public DWLResponse getAllCodeTypes(String codeTableName, DWLControl control);

	public DWLResponse getAllCodeTypesByLangId(String codeTableName, String langId, DWLControl control);

	public DWLResponse getAllCodeTypesByLocale(String codeTableName, String locale, DWLControl control);

	public DWLResponse getAllCodeTableRecordsByCriteria(AdminEObjCodeTableCommon criteria);

	public DWLResponse getCodeType(String codeTableName, String tp_cd, String lang_id, DWLControl control);

	public DWLResponse reloadAllCodeTypes(String codeTableName, DWLControl control);
}
