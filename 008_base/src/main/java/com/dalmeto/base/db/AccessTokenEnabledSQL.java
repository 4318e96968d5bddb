package com.dalmeto.base.db;

import com.dalmeto.base.accessToken.AccessTokenCollection;

import java.util.Vector;

/**
 * SQL restricted by the requester's access tokens (the collection AccessTokenEnabler puts on the
 * control), in the form the generated inquiry SQL uses: the restriction stands between "<<" and
 * ">>", with ACCESS_TOKEN_MARKER for the list of token values, e.g.
 * "... WHERE C.ID = ? << AND (C.ACCESS_TOKEN_VALUE IS NULL OR C.ACCESS_TOKEN_VALUE IN (<ACCESS_TOKEN_COLLECTION>))>>".
 * Without a collection, or with a global token, the restrictions are dropped; otherwise each
 * marker becomes one ? per unique token value (NULL when there are none) and the values are bound
 * as parameters.
 */
public class AccessTokenEnabledSQL {

    public static final String ACCESS_TOKEN_MARKER = "<ACCESS_TOKEN_COLLECTION>";
    public static final String OPENING_TAG = "<<";
    public static final String CLOSING_TAG = ">>";

    private String sql;
    private AccessTokenCollection accessTokens;

    public AccessTokenEnabledSQL(String sql, AccessTokenCollection accessTokens) {
        this.sql = sql;
        this.accessTokens = accessTokens;
    }

    private boolean isRestricted() {
        return accessTokens != null && !accessTokens.containsGlobalAccessToken();
    }

    private String[] tokenValues() {
        String[] values = accessTokens.getAllUniqueAccessTokenValues();
        return values == null ? new String[0] : values;
    }

    /**
     * @return the SQL with its restrictions dropped, or with their tags dropped and each marker
     *         replaced by one ? per token value
     */
    public String parameterizeAccessTokenValues() {
        StringBuffer out = new StringBuffer();
        convert(out, null, null);
        return out.toString();
    }

    /**
     * The given inputs keep their values and move to the positions their ? take in the converted
     * SQL; the token values are added at the markers' positions. The given inputs are not changed.
     */
    public SQLInput[] createAccessTokenInput(SQLInput[] input) {
        Vector newOrders = new Vector();
        Vector tokenInputs = new Vector();
        convert(new StringBuffer(), newOrders, tokenInputs);
        Vector result = new Vector();
        for (int i = 0; input != null && i < input.length; i++) {
            int order = input[i].getOrder();
            if (order >= 1 && order <= newOrders.size())
                order = ((Integer) newOrders.get(order - 1)).intValue();
            // an input of a ? in a dropped restriction is dropped with it
            if (order > 0)
                result.add(new SQLInput(order, input[i].getValue(), input[i].getType()));
        }
        result.addAll(tokenInputs);
        return (SQLInput[]) result.toArray(new SQLInput[result.size()]);
    }

    /**
     * Writes the converted SQL into out and, when given, notes the new position of each ? of the
     * SQL as written (a ? in a dropped restriction keeps none) and the inputs of the token values.
     */
    private void convert(StringBuffer out, Vector newOrders, Vector tokenInputs) {
        boolean restricted = isRestricted();
        String[] values = restricted ? tokenValues() : new String[0];
        boolean inBlock = false;
        int placed = 0;
        int i = 0;
        while (i < sql.length()) {
            if (sql.startsWith(OPENING_TAG, i)) {
                inBlock = true;
                i += OPENING_TAG.length();
            } else if (inBlock && sql.startsWith(CLOSING_TAG, i)) {
                inBlock = false;
                i += CLOSING_TAG.length();
            } else if (sql.startsWith(ACCESS_TOKEN_MARKER, i)) {
                if (!inBlock || restricted) {
                    if (values.length == 0)
                        out.append("NULL");
                    for (int v = 0; v < values.length; v++) {
                        out.append(v == 0 ? "?" : ", ?");
                        placed++;
                        if (tokenInputs != null)
                            tokenInputs.add(new SQLInput(placed, values[v], java.sql.Types.VARCHAR));
                    }
                }
                i += ACCESS_TOKEN_MARKER.length();
            } else {
                char c = sql.charAt(i);
                boolean kept = !inBlock || restricted;
                if (c == '?') {
                    if (kept)
                        placed++;
                    if (newOrders != null)
                        newOrders.add(new Integer(kept ? placed : -1));
                }
                if (kept)
                    out.append(c);
                i++;
            }
        }
    }
}
