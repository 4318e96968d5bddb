package com.ibm.mdm.common.specuse.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLComponent;
import com.ibm.mdm.common.specuse.component.EntitySpecUseBObj;

/**
 * The spec use component's writes: the links of entity instances to the specs they use.
 */
public interface SpecUse extends IDWLComponent {

	DWLResponse addEntitySpecUse(EntitySpecUseBObj theBObj) throws Exception;

	DWLResponse updateEntitySpecUse(EntitySpecUseBObj theBObj) throws Exception;
}
