/*
 * Mutable record for one locker: a member-linked id, the locker's id, its number, model and a
 * status string, each with a getter and setter.
 */
package com.evletix.maibu.mine.bean;

//更衣柜Bean
public class WardrobeBean {
    private String memberCabinetId;//用户柜子id
    private String cabinet_id;
    /**
     * Number and model are strings, so nothing here range-checks the number.
     */
    private String cabinetNum;
    private String cabinetModel;
    /**
     * Status is free text; no setter validates it or any other field, so null or empty values pass
     * through unchanged.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMemberCabinetId() {
        return memberCabinetId;
    }

    public void setMemberCabinetId(String memberCabinetId) {
        this.memberCabinetId = memberCabinetId;
    }

    public String getCabinet_id() {
        return cabinet_id;
    }

    public void setCabinet_id(String cabinet_id) {
        this.cabinet_id = cabinet_id;
    }

    public String getCabinetNum() {
        return cabinetNum;
    }

    public void setCabinetNum(String cabinetNum) {
        this.cabinetNum = cabinetNum;
    }

    public String getCabinetModel() {
        return cabinetModel;
    }

    public void setCabinetModel(String cabinetModel) {
        this.cabinetModel = cabinetModel;
    }
}
