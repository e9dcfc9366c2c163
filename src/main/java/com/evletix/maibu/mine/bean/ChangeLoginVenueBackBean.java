/*
 * Venue list response in two lists: venues the member belongs to, each with venueId and venueName,
 * and other venues, each with id and name.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

/**
 * 可浏览的场馆：会员所在的场馆和其他场馆
 */
public class ChangeLoginVenueBackBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The two entry types use different key names, so code that merges them must read venueId
         * and venueName from one and id and name from the other.
         */
        private List<MemberVenueArrBean> memberVenueArr;
        private List<VenueBean> venue;

        public List<MemberVenueArrBean> getMemberVenueArr() {
            return memberVenueArr;
        }

        public List<VenueBean> getVenue() {
            return venue;
        }

        public static class MemberVenueArrBean {
            private String venueId;
            private String venueName;

            public String getVenueId() {
                return venueId;
            }

            public String getVenueName() {
                return venueName;
            }
        }

        public static class VenueBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
