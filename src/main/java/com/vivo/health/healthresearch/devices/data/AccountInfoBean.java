/*
 * Serializable holder for an account lookup result: an error code plus a nested AccountInfo with
 * profile fields. The class has only getters and no setters or constructors, so its fields are
 * filled from outside the class, such as by deserialization.
 */
package com.vivo.health.healthresearch.devices.data;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {
    private int errorCode;
    private AccountInfo info;

    public int getErrorCode() {
        return errorCode;
    }

    public AccountInfo getInfo() {
        return info;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing AccountInfoBean;
     * phoneNumber has no getter.
     */
    public class AccountInfo implements Serializable {
        private int gender;
        private String birthDate;
        private String openId;
        private String phoneNumber;
        private String webpAvatar;
        private int weight;
        private int height;
        private String nickName;

        public String getBirthDate() {
            return birthDate;
        }

        public int getGender() {
            return gender;
        }

        public int getHeight() {
            return height;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpenId() {
            return openId;
        }

        public String getWebpAvatar() {
            return webpAvatar;
        }

        public int getWeight() {
            return weight;
        }
    }

    /**
     * info is printed through AccountInfo's inherited Object toString, which shows a class name
     * and hash rather than its fields.
     */
    @Override
    public String toString() {
        return "HealthResearchAccountInfoBean{" +
                ", errorCode='" + errorCode + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
