/*
 * Holds the editing settings for one piece of work as four mutable parts (base, background,
 * material and effect), each a small nested holder, and restores them to defaults in reset. reset
 * writes into the existing part objects instead of replacing them, so all four must be non-null,
 * and anyone holding a reference to a part sees the new values. Two of the defaults come from
 * stored user settings, read through SpUtils each time reset runs. RoomUtils turns a whole
 * OptConfig into JSON and back with Gson, so the field names here become the keys of that stored
 * text.
 */
package com.priritia.makewords.room;

import android.graphics.Color;

import com.priritia.makewords.MyApplication;
import com.priritia.makewords.R;
import com.priritia.makewords.utils.SpUtils;
import com.priritia.makewords.views.CanvasRelativeLayout;

public class OptConfig {

    /**
     * Marker that reset puts in the material URI. Being static, it is not part of the JSON that
     * Gson writes for an OptConfig.
     */
    public static final String MATERIAL_ORIGIN = "mt_origin";

    private BaseConfig baseConfig;

    private BackgroundConfig backgroundConfig;

    private MaterialConfig materialConfig;

    private EffectConfig effectConfig;

    /**
     * Takes the four parts as given, with no null check, so a null part only fails later, for
     * example when reset writes into it.
     */
    public OptConfig(BaseConfig baseConfig, BackgroundConfig backgroundConfig,
                     MaterialConfig materialConfig, EffectConfig effectConfig) {
        this.baseConfig = baseConfig;
        this.backgroundConfig = backgroundConfig;
        this.materialConfig = materialConfig;
        this.effectConfig = effectConfig;
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }

    public void setBaseConfig(BaseConfig baseConfig) {
        this.baseConfig = baseConfig;
    }

    public BackgroundConfig getBackgroundConfig() {
        return backgroundConfig;
    }

    public void setBackgroundConfig(BackgroundConfig backgroundConfig) {
        this.backgroundConfig = backgroundConfig;
    }

    public MaterialConfig getMaterialConfig() {
        return materialConfig;
    }

    public void setMaterialConfig(MaterialConfig materialConfig) {
        this.materialConfig = materialConfig;
    }

    public EffectConfig getEffectConfig() {
        return effectConfig;
    }

    public void setEffectConfig(EffectConfig effectConfig) {
        this.effectConfig = effectConfig;
    }

    /**
     * Resets each part field by field. The outer class may write the nested classes' private
     * fields directly. The two preferences are read on every call, so a changed setting takes
     * effect on the next reset.
     */
    public void reset() {
        //基本属性
        baseConfig.editType = 0;

        //背景属性
        backgroundConfig.configBgType = 0;
        backgroundConfig.cBgColor = Color.WHITE;
        // Reads the transparent-background preference, which is false when it was never stored.
        // True selects the transparent drawable; otherwise the white one is used.
        boolean isTransparent = SpUtils.getBoolean(MyApplication.Companion.getContext(), "setting_bg_trans_default", false);
        // The drawable is stored as its int resource id written as decimal text, so a reader must
        // parse it back to an int before loading it.
        backgroundConfig.cBgUri = isTransparent ? String.valueOf(R.drawable.bg_edit_transparent) :
                String.valueOf(R.drawable.bg_edit_white);

        //材质属性
        materialConfig.configMtType = 0;
        materialConfig.cMtColor = Color.BLACK;
        materialConfig.cMtUri = MATERIAL_ORIGIN;

        //效果属性
        boolean isOpenShadow = SpUtils.getBoolean(MyApplication.Companion.getContext(), "setting_open_shadow_effect", true);
        // The shadow preference defaults to true when absent. True gives effect type 0 and false
        // gives 2, so a fresh install resets to 0.
        effectConfig.configEfType = isOpenShadow ? 0 : 2;
        // Shadow offsets and emboss level go back to the CanvasRelativeLayout constants, the same
        // values used by the EffectConfig field initializers.
        effectConfig.cEfShadowX = CanvasRelativeLayout.SHADOW_X;
        effectConfig.cEfShadowY = CanvasRelativeLayout.SHADOW_Y;
        effectConfig.cEfEmbossLevel = CanvasRelativeLayout.EMBOSS_LEVEL;
    }

    /**
     * Single editing-mode value, which reset sets to 0.
     */
    public static class BaseConfig {

        private int editType;

        public BaseConfig(int editType) {
            this.editType = editType;
        }

        public int getEditType() {
            return editType;
        }

        public void setEditType(int editType) {
            this.editType = editType;
        }
    }

    /**
     * Background choice made of a type code, a color int and a URI string. reset fills it with
     * type 0, white and a drawable id as text.
     */
    public static class BackgroundConfig {

        private int configBgType;

        private int cBgColor;

        private String cBgUri;

        public BackgroundConfig(int configBgType, int cBgColor, String cBgUri) {
            this.configBgType = configBgType;
            this.cBgColor = cBgColor;
            this.cBgUri = cBgUri;
        }

        public int getConfigBgType() {
            return configBgType;
        }

        public void setConfigBgType(int configBgType) {
            this.configBgType = configBgType;
        }

        public int getcBgColor() {
            return cBgColor;
        }

        public void setcBgColor(int cBgColor) {
            this.cBgColor = cBgColor;
        }

        public String getcBgUri() {
            return cBgUri;
        }

        public void setcBgUri(String cBgUri) {
            this.cBgUri = cBgUri;
        }
    }

    /**
     * Material choice in the same shape as the background. reset gives it type 0, black and
     * MATERIAL_ORIGIN as the URI.
     */
    public static class MaterialConfig {

        private int configMtType;

        private int cMtColor;

        private String cMtUri;

        public MaterialConfig(int configMtType, int cMtColor, String cMtUri) {
            this.configMtType = configMtType;
            this.cMtColor = cMtColor;
            this.cMtUri = cMtUri;
        }

        public int getConfigMtType() {
            return configMtType;
        }

        public void setConfigMtType(int configMtType) {
            this.configMtType = configMtType;
        }

        public int getcMtColor() {
            return cMtColor;
        }

        public void setcMtColor(int cMtColor) {
            this.cMtColor = cMtColor;
        }

        public String getcMtUri() {
            return cMtUri;
        }

        public void setcMtUri(String cMtUri) {
            this.cMtUri = cMtUri;
        }
    }

    /**
     * Effect choice made of a type code, two shadow offsets and an emboss level as floats.
     */
    public static class EffectConfig {

        private int configEfType;

        /**
         * The only constructor assigns all of these again, so after construction they hold
         * whatever was passed in, not these constants.
         */
        private float cEfShadowX = CanvasRelativeLayout.SHADOW_X;

        private float cEfShadowY = CanvasRelativeLayout.SHADOW_Y;

        private float cEfEmbossLevel = CanvasRelativeLayout.EMBOSS_LEVEL;

        public EffectConfig(int configEfType, float cEfShadowX, float cEfShadowY, float cEfEmbossLevel) {
            this.configEfType = configEfType;
            this.cEfShadowX = cEfShadowX;
            this.cEfShadowY = cEfShadowY;
            this.cEfEmbossLevel = cEfEmbossLevel;
        }

        public int getConfigEfType() {
            return configEfType;
        }

        public void setConfigEfType(int configEfType) {
            this.configEfType = configEfType;
        }

        public float getcEfShadowX() {
            return cEfShadowX;
        }

        public void setcEfShadowX(float cEfShadowX) {
            this.cEfShadowX = cEfShadowX;
        }

        public float getcEfShadowY() {
            return cEfShadowY;
        }

        public void setcEfShadowY(float cEfShadowY) {
            this.cEfShadowY = cEfShadowY;
        }

        public float getcEfEmbossLevel() {
            return cEfEmbossLevel;
        }

        public void setcEfEmbossLevel(float cEfEmbossLevel) {
            this.cEfEmbossLevel = cEfEmbossLevel;
        }
    }
}
