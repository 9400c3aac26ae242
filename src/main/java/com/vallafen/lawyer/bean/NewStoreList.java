/*
 * Holds a response-shaped object: an integer code, a message string and one nested DataBean whose
 * members are all strings. Callers read and write every value through paired getters and setters.
 * Nothing here validates, parses or derives values, so any field that was never set reads back as
 * null, or 0 for code. The single exception is getStoreLetterCount, which turns null into an empty
 * string. Every other DataBean getter passes null straight through, so callers must check for null
 * or empty values before parsing the count-like strings into numbers.
 */
package com.vallafen.lawyer.bean;

/**
 * Mutable and unsynchronized, so an instance shared across threads needs outside coordination.
 * Setters replace references directly: setData swaps the whole nested object rather than merging
 * into it.
 */
public class NewStoreList {

    /**
     * Defaults to 0 when never set; the class attaches no meaning to any particular value.
     */
    private int code;
    private String message;
    /**
     * May be null. getData returns it as-is, so a caller chaining getData().getX() throws a
     * NullPointerException when no DataBean was set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer NewStoreList instance and attached
     * later with setData. All 29 members are Strings, even where names suggest counts. Numeric use
     * therefore needs parsing, and Integer.parseInt throws NumberFormatException on null or empty
     * text.
     */
    public static class DataBean {
        private String freeCount;
        private String majorCount;
        private String orderCount;
        private String auditCount;
        private String storeTelCount;
        private String storeContractOrderCount;
        private String storePrivateLawyerUserCount;
        private String storePrivateLawyerCount;
        private String storeFastCount;
        private String storeContractAuditCount;
        private String seatsTelCount;
        private String seatsFastCount;
        private String seatsLetterCount;
        /**
         * The ...InService and ...Service strings are stored apart from the matching ...Count
         * strings, and no code here keeps the two consistent.
         */
        private String seatsTelInService;
        private String seatsFastInService;
        private String seatsLetterInService;
        private String storeLetterInService;
        private String storeContractOrderService;
        private String storeContractAuditService;
        /**
         * These short-named strings are independent of the ...Count fields above; setting one does
         * not update the other.
         */
        private String fast;
        private String free;
        private String tel;
        private String major;
        private String rewardAduit;
        private String rewardOrder;
        private String rewardLetter;
        private String entrustStatus1;
        private String entrustCount;
        /**
         * Declared last, but it is the only field whose getter guards against null.
         */
        private String storeLetterCount;


        /**
         * Returns an empty string in place of null. On a fresh DataBean this reads as "" while
         * getFreeCount on the same object returns null. The "" still fails numeric parsing.
         */
        public String getStoreLetterCount() {
            return storeLetterCount==null?"":storeLetterCount;
        }

        /**
         * Stores null as given; only the getter substitutes the empty string, so the field itself
         * can still be null.
         */
        public void setStoreLetterCount(String storeLetterCount) {
            this.storeLetterCount = storeLetterCount;
        }

        /**
         * Plain accessor, like every getter below: it returns the stored reference unchanged, null
         * included.
         */
        public String getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(String freeCount) {
            this.freeCount = freeCount;
        }

        public String getMajorCount() {
            return majorCount;
        }

        public void setMajorCount(String majorCount) {
            this.majorCount = majorCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getAuditCount() {
            return auditCount;
        }

        public void setAuditCount(String auditCount) {
            this.auditCount = auditCount;
        }

        public String getStoreTelCount() {
            return storeTelCount;
        }

        public void setStoreTelCount(String storeTelCount) {
            this.storeTelCount = storeTelCount;
        }

        public String getStoreContractOrderCount() {
            return storeContractOrderCount;
        }

        public void setStoreContractOrderCount(String storeContractOrderCount) {
            this.storeContractOrderCount = storeContractOrderCount;
        }

        public String getStorePrivateLawyerUserCount() {
            return storePrivateLawyerUserCount;
        }

        public void setStorePrivateLawyerUserCount(String storePrivateLawyerUserCount) {
            this.storePrivateLawyerUserCount = storePrivateLawyerUserCount;
        }

        public String getStorePrivateLawyerCount() {
            return storePrivateLawyerCount;
        }

        public void setStorePrivateLawyerCount(String storePrivateLawyerCount) {
            this.storePrivateLawyerCount = storePrivateLawyerCount;
        }

        public String getStoreFastCount() {
            return storeFastCount;
        }

        public void setStoreFastCount(String storeFastCount) {
            this.storeFastCount = storeFastCount;
        }

        public String getStoreContractAuditCount() {
            return storeContractAuditCount;
        }

        public void setStoreContractAuditCount(String storeContractAuditCount) {
            this.storeContractAuditCount = storeContractAuditCount;
        }

        public String getSeatsTelCount() {
            return seatsTelCount;
        }

        public void setSeatsTelCount(String seatsTelCount) {
            this.seatsTelCount = seatsTelCount;
        }

        public String getSeatsFastCount() {
            return seatsFastCount;
        }

        public void setSeatsFastCount(String seatsFastCount) {
            this.seatsFastCount = seatsFastCount;
        }

        public String getSeatsLetterCount() {
            return seatsLetterCount;
        }

        public void setSeatsLetterCount(String seatsLetterCount) {
            this.seatsLetterCount = seatsLetterCount;
        }

        public String getSeatsTelInService() {
            return seatsTelInService;
        }

        public void setSeatsTelInService(String seatsTelInService) {
            this.seatsTelInService = seatsTelInService;
        }

        public String getSeatsFastInService() {
            return seatsFastInService;
        }

        public void setSeatsFastInService(String seatsFastInService) {
            this.seatsFastInService = seatsFastInService;
        }

        public String getSeatsLetterInService() {
            return seatsLetterInService;
        }

        public void setSeatsLetterInService(String seatsLetterInService) {
            this.seatsLetterInService = seatsLetterInService;
        }

        public String getStoreLetterInService() {
            return storeLetterInService;
        }

        public void setStoreLetterInService(String storeLetterInService) {
            this.storeLetterInService = storeLetterInService;
        }

        public String getStoreContractOrderService() {
            return storeContractOrderService;
        }

        public void setStoreContractOrderService(String storeContractOrderService) {
            this.storeContractOrderService = storeContractOrderService;
        }

        public String getStoreContractAuditService() {
            return storeContractAuditService;
        }

        public void setStoreContractAuditService(String storeContractAuditService) {
            this.storeContractAuditService = storeContractAuditService;
        }

        public String getFast() {
            return fast;
        }

        public void setFast(String fast) {
            this.fast = fast;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getRewardAduit() {
            return rewardAduit;
        }

        public void setRewardAduit(String rewardAduit) {
            this.rewardAduit = rewardAduit;
        }

        public String getRewardOrder() {
            return rewardOrder;
        }

        public void setRewardOrder(String rewardOrder) {
            this.rewardOrder = rewardOrder;
        }

        public String getRewardLetter() {
            return rewardLetter;
        }

        public void setRewardLetter(String rewardLetter) {
            this.rewardLetter = rewardLetter;
        }

        public String getEntrustStatus1() {
            return entrustStatus1;
        }

        public void setEntrustStatus1(String entrustStatus1) {
            this.entrustStatus1 = entrustStatus1;
        }

        public String getEntrustCount() {
            return entrustCount;
        }

        public void setEntrustCount(String entrustCount) {
            this.entrustCount = entrustCount;
        }
    }
}
