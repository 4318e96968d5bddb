package com.dalmeto.base.hierarchy.component;

/**
 * 
 * This class is the implementation class for JDBC version of 
 * AbstractHierarchyPersistFactory.
 *
 */

class HierarchyJDBCPersistFactory extends AbstractHierarchyPersistFactory {

    /**
     * To create and return IHierarchyDAO
     * 
     * @return IHierarchyDAO
     */
    public IHierarchyDAO createHierarchyDAO() {
        // Every create method returns a new instance on each call; nothing is cached.
        return new HierarchyJDBCDAO();
    }
    
    /**
     * To create and return IHierarchyNodeDAO
     * 
     * @return IHierarchyNodeDAO
     */
    public IHierarchyNodeDAO createHierarchyNodeDAO() {
        return new HierarchyNodeJDBCDAO();
    }
    
    /**
     * To create and return IHierarchyRelationshipDAO
     * 
     * @return IHierarchyRelationshipDAO
     */
    public IHierarchyRelationshipDAO createHierarchyRelationshipDAO() {
        return new HierarchyRelationshipJDBCDAO();
    }
    
    /**
     * To create and return IHierarchyUltimateParentDAO
     * 
     * @return IHierarchyUltimateParentDAO
     */
    public IHierarchyUltimateParentDAO createHierarchyUltimateParentDAO() {
        return new HierarchyUltimateParentJDBCDAO();
    }

}
