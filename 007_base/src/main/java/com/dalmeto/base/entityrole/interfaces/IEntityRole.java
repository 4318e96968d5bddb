/*
 * Operations on entity roles. DWLEntityRoleBObj gets an implementation from DWLClassFactory under
 * the name entity_role_component, to read a stored role by its key.
 */
package com.dalmeto.base.entityrole.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * The entity role component as the hierarchy component calls it.
 */
public interface IEntityRole extends IDWLComponent {

	/**
	 * Takes the context pair and the role player pair, each an entity name and an instance key
	 * given as strings, plus a filter string.
	 */
	Vector getAllEntityRolesByContext(String contextEntityName, String contextInstancePK,
			String rolePlayerEntityName, String rolePlayerInstancePK, String filter, DWLControl control)
			throws DWLBaseException;

	DWLEntityRoleBObj getEntityRole(String entityRoleIdPK, DWLControl control) throws DWLBaseException;

	DWLEntityRoleBObj addEntityRole(DWLEntityRoleBObj entityRoleBObj) throws DWLBaseException;

	DWLEntityRoleBObj updateEntityRole(DWLEntityRoleBObj entityRoleBObj) throws DWLBaseException;

	DWLEntityRoleBObj deleteEntityRole(DWLEntityRoleBObj entityRoleBObj) throws DWLBaseException;
}
