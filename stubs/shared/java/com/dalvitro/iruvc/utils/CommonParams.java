/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): the parameter types of IRCMD and
 * UVCCamera, with the constants the code names. An enum constant's value is its position; the
 * property lists follow IRCMD's order, so IRCMD's range checks ("Mini types accept only values
 * below 8") fall where its switches list the constants. Number values are parsed from their text
 * and rounded, as the callers pass "25.6" or "298.2".
 */
package com.dalvitro.iruvc.utils;

public class CommonParams {

    /** An SDK enum whose value is its position. */
    public interface Coded {
        int ordinal();

        default int getValue() {
            return ordinal();
        }
    }

    /** A numeric property value, given as text. */
    public abstract static class Numeric {
        private final int value;

        Numeric(String value) {
            this.value = Math.round(Float.parseFloat(value));
        }

        public int getValue() {
            return value;
        }
    }

    public enum DataFlowMode {IMAGE_AND_TEMP_OUTPUT}

    public enum DefaultConfigParams implements Coded {}

    public enum DefaultConfigType implements Coded {}

    public enum DeviceInfoType implements Coded {
        DEV_INFO_IR_INFO, DEV_INFO_FW_BUILD_VERSION_INFO, DEV_INFO_FW_COMPILE_DATE, DEV_INFO_CHIP_ID,
        DEV_INFO_GET_PN, DEV_INFO_GET_SN, DEV_INFO_DEV_QUALIFICATION, DEV_INFO_GET_SENSOR_ID,
        DEV_INFO_PROJECT_INFO
    }

    public enum FRAMEFORMATType implements Coded {FRAME_FORMAT_YUYV}

    public enum IRPROCSRCFMTType {IRPROC_SRC_FMT_ARGB8888}

    public enum PreviewMode {Y8}

    public enum PreviewPathChannel implements Coded {}

    public enum PropAutoShutterParameter implements Coded {
        SHUTTER_PROP_SWITCH, SHUTTER_PROP_MAX_INTERVAL, SHUTTER_PROP_MIN_INTERVAL,
        SHUTTER_PROP_TEMP_THRESHOLD_B, SHUTTER_PROP_TEMP_THRESHOLD_OOC
    }

    public interface PropAutoShutterParameterValue {
        final class NumberType extends Numeric implements PropAutoShutterParameterValue {
            public NumberType(String value) {
                super(value);
            }
        }

        enum StatusSwith implements PropAutoShutterParameterValue, Coded {}
    }

    public enum PropImageParams implements Coded {
        IMAGE_PROP_ONOFF_AGC, IMAGE_PROP_SEL_FLYER, IMAGE_PROP_LEVEL_BOS, IMAGE_PROP_LEVEL_BRIGHTNESS,
        IMAGE_PROP_LEVEL_MAX_GAIN, IMAGE_PROP_LEVEL_CONTRAST, IMAGE_PROP_LEVEL_DDE_STR,
        IMAGE_PROP_MODE_AGC, IMAGE_PROP_SEL_MIRROR_FLIP, IMAGE_PROP_SEL_ROI, IMAGE_PROP_LEVEL_SNR,
        IMAGE_PROP_LEVEL_TNR, IMAGE_PROP_LEVEL_DDE
    }

    public interface PropImageParamsValue {
        final class NumberType extends Numeric implements PropImageParamsValue {
            public NumberType(String value) {
                super(value);
            }
        }

        enum StatusSwith implements PropImageParamsValue, Coded {}

        enum AGCType implements PropImageParamsValue, Coded {}

        enum DDEType implements PropImageParamsValue, Coded {}

        enum MirrorFlipType implements PropImageParamsValue, Coded {}

        enum ROIType implements PropImageParamsValue, Coded {}

        enum SNRType implements PropImageParamsValue, Coded {}

        enum TNRType implements PropImageParamsValue, Coded {}
    }

    public enum PropOverexposureParams implements Coded {
        OVEXP_PROP_SWITCH, OVEXP_PROP_PIX_THRESHOLD, OVEXP_PROP_CNT_DELAY_CLOSE, OVEXP_PROP_CNT_THRESHOLD
    }

    public interface PropOverexposureParamsValue {
        final class NumberType extends Numeric implements PropOverexposureParamsValue {
            public NumberType(String value) {
                super(value);
            }
        }

        enum StatusSwith implements PropOverexposureParamsValue, Coded {}
    }

    public enum PropTPDParams implements Coded {
        TPD_PROP_DISTANCE, TPD_PROP_TU, TPD_PROP_TA, TPD_PROP_EMS, TPD_PROP_TAU, TPD_PROP_GAIN_SEL
    }

    public interface PropTPDParamsValue {
        final class NumberType extends Numeric implements PropTPDParamsValue {
            public NumberType(String value) {
                super(value);
            }
        }

        /** Low gain is 0 and high gain 1, as IRCMD reads TPD_PROP_GAIN_SEL. */
        enum GAINSELStatus implements PropTPDParamsValue, Coded {GAIN_SEL_LOW, GAIN_SEL_HIGH}
    }

    public enum ProtocolInterface implements Coded {}

    public enum PseudoColorType implements Coded {}

    public enum RMCoverAutoCalcType implements Coded {}

    public enum RMCoverStsSwitchStatus implements Coded {}

    public enum ShutterManualSwitchType implements Coded {SHUTTER_OPEN, SHUTTER_CLOSE}

    public enum ShutterStatus implements Coded {SHUTTER_CTL_DIS, SHUTTER_CTL_EN}

    public enum SpiConfigType implements Coded {}

    public enum SpiMode implements Coded {}

    public enum StartPreviewMode implements Coded {}

    public enum StartPreviewSource implements Coded {}

    public enum StatusSwitch implements Coded {}

    public enum TPDKtBtRecal2PointType implements Coded {}

    public enum TPDKtBtRecalPointType implements Coded {}

    public enum UpdateOOCOrBType implements Coded {}

    public enum Y16ModePreviewSrcType implements Coded {}

    public enum ZoomScaleStep implements Coded {}
}
