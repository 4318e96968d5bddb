package com.dalmeto.base.performance;

/**
 * Interface definition for Performance Monitor. Each time a transaction commences,
 * one of the start() methods begins recording it. When the transaction is completed,
 * one of the stop() methods ends the recording.
  */

public interface IPerformanceMonitor {
	public static final String copyright =
        "Licensed Materials -- Property of Example\n"
            + "(c) Copyright Example Corp. 2002, 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The monitor's start(). It starts the recording of a transaction. If needed,
     * the parent's Correlator can be passed in as the parameter.
     *
     * @param tranType int The transaction type.
     * @param action int The performance Monitor action.
     * @param entity String The entity.
     * @param req_name String The request name.
     * @param parentCorr Correlator The parent correlator.
     * @return Correlator A correlator object.
     *
     */
    public Correlator start(
        int tranType,
        int action,
        String entity,
        String req_name,
        Correlator parentCorr);

    /**
     * The monitor's start(). It starts the recording of a transaction. If needed,
     * the parent's Correlator can be passed in as the parameter.
     *
     * @param id String The id of the transaction.
     * @param tranType int The transaction type.
     * @param entity String The entity.
     * @param preq_id long The prerequisite id of the transaction.
     * @param parentCorr Correlator The parent correlator.
     * @return Correlator A correlator object.
     *
     */
    public Correlator start(
        String id,
        int tranType,
        String entity,
        long preq_id,
        Correlator parentCorr);

    /**
     * The monitor's start(). It starts the recording of a transaction.
     *
     * @param action int The performance Monitor action.
     * @param entity String The entity.
     * @param node String The node.
     *
     */
    public void start(int action, String entity, String node);

    /**
     * The monitor's stop(). It stops recording of the transaction referenced by
     * the Correlator object.
     * @param tranType int The transaction type.
     * @param action int The performance Monitor action.
     * @param entitiy String The entity.
     * @param node String The node.
     * @param corr Correlator The correlator of the transaction.
     * @param bbos int The number of bbo objects created in the transaction.
     *
     */
    public void stop(
        int tranType,
        int action,
        String entitiy,
        String node,
        Correlator corr,
        int bbos);

    /**
     * The monitor's stop(). It stops recording of the current transaction.
     * @param numsql int The number of sql objects created in the transaction.
     * @param note String A note for the transaction.
     *
     */
    public void stop(int numsql, String note);

    /**
     * The monitor's stop(). It stops recording of the current transaction,
     * identified also by the node argument.
     * @param numsql int The number of sql objects created in the transaction.
     * @param node String The node.
     * @param note String A note for the transaction.
     *
     */
    public void stop(int numsql, String node, String note);
}
