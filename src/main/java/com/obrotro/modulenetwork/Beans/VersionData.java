/*
 * Response envelope whose Data payload holds six strings: PDCode, PDName, PDPN, PDSN, Software and
 * Core.
 */
package com.obrotro.modulenetwork.Beans;

public class VersionData extends BaseData {

    /**
     * Package-private, with a getter but no setter, so code outside this package cannot assign the
     * payload through this class.
     */
    Data Data;

    public Data getData() {
        return Data;
    }

    /**
     * Non-static inner class, so a Data object needs an enclosing VersionData; each string field
     * stays null until its setter runs.
     */
    public  class Data {

        private String PDCode;
        private String PDName;
        private String PDPN;
        private String PDSN;
        private String Software;
        private String Core;

        public String getPDCode() {
            return PDCode;
        }

        public void setPDCode(String PDCode) {
            this.PDCode = PDCode;
        }

        public String getPDName() {
            return PDName;
        }

        public void setPDName(String PDName) {
            this.PDName = PDName;
        }

        public String getPDPN() {
            return PDPN;
        }

        public void setPDPN(String PDPN) {
            this.PDPN = PDPN;
        }

        public String getPDSN() {
            return PDSN;
        }

        public void setPDSN(String PDSN) {
            this.PDSN = PDSN;
        }

        public String getSoftware() {
            return Software;
        }

        public void setSoftware(String Software) {
            this.Software = Software;
        }

        public String getCore() {
            return Core;
        }

        public void setCore(String Core) {
            this.Core = Core;
        }
    }
}
