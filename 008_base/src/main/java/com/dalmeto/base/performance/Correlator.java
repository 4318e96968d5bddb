/*
 * A serializable holder that carries an opaque correlation value between performance monitor
 * calls. The value is stored as a plain Object, so callers cast it back to the type that put it
 * there.
 */
package com.dalmeto.base.performance;

import java.io.Serializable;

public class Correlator implements Serializable {
	public static final String copyright =
        "Licensed Materials -- Property of Example\n"
            + "(c) Copyright Example Corp. 2002, 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	  private Object corr;
	  
	  public Correlator() {

	  }
	  
	  public Correlator(Object corr){
		  this.corr = corr;
	  }
	  /**
	   * @return Object
	   */
	  public Object getCorr() {
		return corr;
	  }

	  /**
	   * Sets the corr.
	   * @param newCorr The corr to set
	   */
	  public void setCorr(Object newCorr) {
		this.corr = newCorr;
	  }

}
