/*
 * Holds the reply code and message around a DataBean of the lawyer's profile: picture links,
 * identity and licence data, contact details, place and free text. Every DataBean field has a
 * getter and none has a setter, so edits made on a screen must be kept elsewhere and sent
 * separately.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getLawyer.do as the profile and certification screens read it.
 */
public class PersonInfo {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The picture fields are Strings with no format check here, so each is whatever value was
         * stored, or null when absent.
         */
        private String lawyerLogo;
        private String licenseNoPicture;
        private String licenseYearPic;
        private String identityFront;
        private String identityReverse;
        private String identityNo;
        /**
         * gender is the only int in the profile. Its codes are not defined in this class, and an
         * unset value reads as 0.
         */
        private int gender;
        /**
         * mobile, lawyerEmail and licenseNo are plain Strings with no validation, so leading zeros
         * or plus signs survive exactly as given.
         */
        private String mobile;
        private String realName;
        private String lawyerEmail;
        private String lawyerOffice;
        private String licenseNo;
        /**
         * province, city and address are independent strings. Nothing here ties a city to its
         * province, so a mismatch is kept as is.
         */
        private String province;
        private String city;
        private String address;
        /**
         * intro and honorInfo are free text that may be empty, and callers displaying them must
         * handle null themselves.
         */
        private String intro;
        private String honorInfo;

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLicenseNoPicture() {
            return licenseNoPicture;
        }

        public String getLicenseYearPic() {
            return licenseYearPic;
        }

        public String getIdentityFront() {
            return identityFront;
        }

        public String getIdentityReverse() {
            return identityReverse;
        }

        public String getIdentityNo() {
            return identityNo;
        }

        public int getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealName() {
            return realName;
        }

        public String getLawyerEmail() {
            return lawyerEmail;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getIntro() {
            return intro;
        }

        public String getHonorInfo() {
            return honorInfo;
        }
    }
}
