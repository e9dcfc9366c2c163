/*
 * Models a nested body-composition test result. PhysicalTongfangBean wraps one
 * PhysicalTongfangData object, which holds identifying strings plus one object per analysis
 * section. Each section type is a non-static inner class, and every value in the section classes
 * here is a String. Callers must parse numbers themselves and handle null for any field that was
 * never set. No method does more than read or write its own field.
 */
package com.evletix.maibu.mine.physicaltest.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

public class PhysicalTongfangBean extends BaseBean {

    /**
     * The only state of the outer bean; it stays null until it is set through setpData or filled
     * in by a parser that writes fields directly.
     */
    private PhysicalTongfangData data;

    /**
     * The accessor pair is named getpData/setpData, not getData/setData. Code that looks up a
     * property called data through bean-style getters will not find it; only the field itself is
     * named data.
     */
    public PhysicalTongfangData getpData() {
        return data;
    }

    public void setpData(PhysicalTongfangData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating it with new in Java needs an enclosing
     * PhysicalTongfangBean instance, as in outer.new PhysicalTongfangData(). The same holds for
     * every section class below.
     */
    public class PhysicalTongfangData{
        /**
         * testId, type, body_type and Score are plain strings, and no format is checked here.
         */
        private String testId;
        private String type;
        private String body_type;
        private String Score;
        /**
         * Reuses PhysicalInfoBean, the same element type that AssessBean lists, so a
         * basic-assessment entry has the same shape in both beans.
         */
        private PhysicalInfoBean basic_assess;
        private BodyComposition body_composition;
        private EdemaAnalysis edema_analysis;
        private FatAnalyse fat_analyse;
        /**
         * Unlike the other sections, phase_water is a list, so it may hold several PhaseWater
         * entries, or be empty or null.
         */
        private List<PhaseWater> phase_water;
        private TrophicAnalysis trophic_analysis;
        private VisceralFatAnalysis visceral_fat_analysis;
        private WeightManage weight_manage;

        public PhysicalInfoBean getBasic_assess() {
            return basic_assess;
        }

        public void setBasic_assess(PhysicalInfoBean basic_assess) {
            this.basic_assess = basic_assess;
        }

        public BodyComposition getBody_composition() {
            return body_composition;
        }

        public void setBody_composition(BodyComposition body_composition) {
            this.body_composition = body_composition;
        }

        public WeightManage getWeight_manage() {
            return weight_manage;
        }

        public void setWeight_manage(WeightManage weight_manage) {
            this.weight_manage = weight_manage;
        }

        public FatAnalyse getFat_analyse() {
            return fat_analyse;
        }

        public void setFat_analyse(FatAnalyse fat_analyse) {
            this.fat_analyse = fat_analyse;
        }

        public List<PhaseWater> getPhase_water() {
            return phase_water;
        }

        public void setPhase_water(List<PhaseWater> phase_water) {
            this.phase_water = phase_water;
        }

        public TrophicAnalysis getTrophic_analysis() {
            return trophic_analysis;
        }

        public void setTrophic_analysis(TrophicAnalysis trophic_analysis) {
            this.trophic_analysis = trophic_analysis;
        }

        public VisceralFatAnalysis getVisceral_fat_analysis() {
            return visceral_fat_analysis;
        }

        public void setVisceral_fat_analysis(VisceralFatAnalysis visceral_fat_analysis) {
            this.visceral_fat_analysis = visceral_fat_analysis;
        }

        public EdemaAnalysis getEdema_analysis() {
            return edema_analysis;
        }

        public void setEdema_analysis(EdemaAnalysis edema_analysis) {
            this.edema_analysis = edema_analysis;
        }

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBody_type() {
            return body_type;
        }

        public void setBody_type(String body_type) {
            this.body_type = body_type;
        }

        /**
         * The field is capitalised Score. setScore can assign without this because Java names are
         * case-sensitive, so the parameter score does not shadow the field.
         */
        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }
    }

    /**
     * Body-composition section: a name plus son, which is a two-level list.
     */
    public class BodyComposition{
        private String name;
        /**
         * son is a list of groups, and each group is itself a list of BodyData. An inner group may
         * be empty, and either level may be null if it was never set.
         */
        private List<List<BodyData>> son;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<List<BodyData>> getSon() {
            return son;
        }

        public void setSon(List<List<BodyData>> son) {
            this.son = son;
        }

        /**
         * Inner class of the inner class BodyComposition. Creating one with new in Java needs a
         * BodyComposition instance, which in turn needs a PhysicalTongfangBean.
         */
        public class BodyData{
            /**
             * percent, value and fanwei are each stored as text exactly as given; nothing here
             * ties percent to value or checks one against the other.
             */
            private String percent;
            private String name;
            private String value;
            private String fanwei;

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getFanwei() {
                return fanwei;
            }

            public void setFanwei(String fanwei) {
                this.fanwei = fanwei;
            }
        }
    }

    /**
     * Weight-management section. Its standard and control values are strings, so any arithmetic on
     * them needs parsing first.
     */
    public class WeightManage{
        private String name;
        private String standard_weight;
        private String weight_control;
        private String fat_control;
        private String muscle_control;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStandard_weight() {
            return standard_weight;
        }

        public void setStandard_weight(String standard_weight) {
            this.standard_weight = standard_weight;
        }

        public String getWeight_control() {
            return weight_control;
        }

        public void setWeight_control(String weight_control) {
            this.weight_control = weight_control;
        }

        public String getFat_control() {
            return fat_control;
        }

        public void setFat_control(String fat_control) {
            this.fat_control = fat_control;
        }

        public String getMuscle_control() {
            return muscle_control;
        }

        public void setMuscle_control(String muscle_control) {
            this.muscle_control = muscle_control;
        }
    }

    /**
     * Fat-analysis section. PBF and WHR keep their upper-case field names, and their accessors
     * follow them as getPBF and getWHR.
     */
    public class FatAnalyse{
        private String name;
        private String weight;
        private String PBF;
        private String WHR;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPBF() {
            return PBF;
        }

        public void setPBF(String PBF) {
            this.PBF = PBF;
        }

        public String getWHR() {
            return WHR;
        }

        public void setWHR(String WHR) {
            this.WHR = WHR;
        }
    }

    /**
     * One phase-water entry: a name and four corner values (left or right, top or bottom), each
     * kept as a string.
     */
    public class PhaseWater{
        private String name;
        private String left_top_data;
        private String right_top_data;
        private String left_bottom_data;
        private String right_bottom_data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLeft_top_data() {
            return left_top_data;
        }

        public void setLeft_top_data(String left_top_data) {
            this.left_top_data = left_top_data;
        }

        public String getRight_top_data() {
            return right_top_data;
        }

        public void setRight_top_data(String right_top_data) {
            this.right_top_data = right_top_data;
        }

        public String getLeft_bottom_data() {
            return left_bottom_data;
        }

        public void setLeft_bottom_data(String left_bottom_data) {
            this.left_bottom_data = left_bottom_data;
        }

        public String getRight_bottom_data() {
            return right_bottom_data;
        }

        public void setRight_bottom_data(String right_bottom_data) {
            this.right_bottom_data = right_bottom_data;
        }
    }

    /**
     * Trophic-analysis section with a name and three string values: bmi, fat and BMR.
     */
    public class TrophicAnalysis{
        private String name;
        private String bmi;
        private String fat;
        private String BMR;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getFat() {
            return fat;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public String getBMR() {
            return BMR;
        }

        public void setBMR(String BMR) {
            this.BMR = BMR;
        }
    }

    /**
     * Visceral-fat section. liverRisk is camelCase, tr_fat uses an underscore and VFI is upper
     * case, so these field names follow no single convention and each must be matched as written.
     */
    public class VisceralFatAnalysis{
        private String name;
        private String liverRisk;
        private String tr_fat;
        private String VFI;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLiverRisk() {
            return liverRisk;
        }

        public void setLiverRisk(String liverRisk) {
            this.liverRisk = liverRisk;
        }

        public String getTr_fat() {
            return tr_fat;
        }

        public void setTr_fat(String tr_fat) {
            this.tr_fat = tr_fat;
        }

        public String getVFI() {
            return VFI;
        }

        public void setVFI(String VFI) {
            this.VFI = VFI;
        }
    }

    /**
     * Edema section. water_status, normal, ICW, ECW and water are independent strings; nothing
     * here derives one from another or checks that they agree.
     */
    public class EdemaAnalysis{
        private String name;
        private String water_status;
        private String normal;
        private String ICW;
        private String ECW;
        private String water;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWater_status() {
            return water_status;
        }

        public void setWater_status(String water_status) {
            this.water_status = water_status;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getICW() {
            return ICW;
        }

        public void setICW(String ICW) {
            this.ICW = ICW;
        }

        public String getECW() {
            return ECW;
        }

        public void setECW(String ECW) {
            this.ECW = ECW;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }
    }
}
