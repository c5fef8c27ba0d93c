/*
 * Response bean whose Data payload carries a Token string and a long NoOperationTimeout alongside
 * the BaseData status fields.
 */
package com.obrotro.modulenetwork.Beans;

public class AliveToken extends BaseData {
    private Data Data;

    public AliveToken.Data getData() {
        return Data;
    }

    public void setData(AliveToken.Data data) {
        Data = data;
    }

    /**
     * Non-static inner class, so building one by hand needs an enclosing AliveToken instance.
     */
    public  class Data {

        private long NoOperationTimeout;
        private String Token;

        public long getNoOperationTimeout() {
            return NoOperationTimeout;
        }

        public void setNoOperationTimeout(long noOperationTimeout) {
            NoOperationTimeout = noOperationTimeout;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }
    }
}
