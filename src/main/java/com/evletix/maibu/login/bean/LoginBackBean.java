/*
 * Holds one member record from the login response, one per venue according to the class comment.
 * It keeps plain strings with getters and setters and has no logic of its own.
 */
package com.evletix.maibu.login.bean;

/**
 * 登录返回的会员（每个场馆一条）
 */
public class LoginBackBean {
    /**
     * Both id and member_account_id are kept, and nothing here links one to the other, so callers
     * must pick the one their request needs.
     */
    private String id;
    private String member_account_id;
    private String comId;
    private String mobile;
    /**
     * venueId and venue_id are separate fields with separate accessors, so setting one leaves the
     * other unchanged; a reader must check whichever key the response filled.
     */
    private String venueId;
    private String venue_id;
    private String venueName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_account_id() {
        return member_account_id;
    }

    public void setMember_account_id(String member_account_id) {
        this.member_account_id = member_account_id;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
}
