/*
 * Holds a static table from module name to the set of API codes allowed for that module. The table
 * is built once, when the class loads, in the initializer of an anonymous HashMap subclass. It has
 * twelve keys: default_module, recorder, sms, camera, clipboard, contact, device, sensor, appinfo,
 * location, network and permission. default_module maps to an empty set, and get on any unlisted
 * module name returns null. Codes are matched as whole, case-sensitive strings, so each variant of
 * a call must be listed on its own.
 */
package com.evrovan.qmethod.pandoraex.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiWhitelist {
    // 允许白名单名单
    public static final Map<String, Set<String>> moduleApis = new HashMap<String, Set<String>>() {
        {
            // default_module 声明空的Set
            put("default_module", new HashSet<>());
            // 录音模块敏感API
            Set<String> recorderApis = new HashSet<>();
            // Four codes are allowed under recorder.
            recorderApis.add("MR#STRT");
            recorderApis.add("AR#STRT_REC");
            recorderApis.add("AR#STRT_REC#M");
            recorderApis.add("MR#SET_AUD_SRC#I");
            // Each set is filled before it is put, and the map keeps that set object itself.
            put("recorder", recorderApis);

            // 短信模块敏感API
            Set<String> smsApis = new HashSet<>();
            // Two codes are allowed under sms; they differ only in their last letter, so both are
            // listed.
            smsApis.add("SM#SE_TX_MESS#SSSPP");
            smsApis.add("SM#SE_TX_MESS#SSSPPL");
            put("sms", smsApis);

            // 相机模块API
            Set<String> cameraApis = new HashSet<>();
            // Seven codes are allowed under camera. Sets are independent, so a code listed here is
            // not allowed under recorder unless it is also added there.
            cameraApis.add("CAMM#OPN_CAM#SCH");
            cameraApis.add("CAMM#OPN_CAM#SES");
            cameraApis.add("CAM#OPN");
            cameraApis.add("CAM#OPN#I");
            cameraApis.add("MR#SET_VID_SRC#I");
            cameraApis.add("CAM#TAKE_PIC#SPP");
            cameraApis.add("CAM#TAKE_PIC#SPPP");
            put("camera", cameraApis);

            // 剪贴板模块API
            Set<String> clipboardApis = new HashSet<>();
            // Ten codes are allowed under clipboard.
            clipboardApis.add("CM#SET_PRI_CLIP#C");
            clipboardApis.add("CM#CL_PRI_CLIP");
            clipboardApis.add("CM#G_PRI_DESC");
            clipboardApis.add("CM#G_PRI_CLIP_DESC");
            clipboardApis.add("CM#HAS_PRI_CLIP");
            clipboardApis.add("CM#G_TXT");
            clipboardApis.add("CM#SET_TXT");
            clipboardApis.add("CM#HAS_TXT");
            clipboardApis.add("CM#AD_CLIP_LIS");
            clipboardApis.add("CM#REM_CLIP_LIS");
            put("clipboard", clipboardApis);

            // 系统联系人模块API
            Set<String> contactApis = new HashSet<>();
            // Three codes are allowed under contact; the '[' characters are part of the strings.
            contactApis.add("CR#QUERY_CON#U[SS[SS");
            contactApis.add("CR#QUERY_CON#U[SS[SSC");
            contactApis.add("CR#QUERY_CON#U[SBC");
            put("contact", contactApis);

            // 设备信息模块API
            Set<String> deviceApis = new HashSet<>();

            // Fourteen codes are allowed under device, in two groups of eleven and three.
            deviceApis.add("TM#G_DID");
            deviceApis.add("TM#G_DID#I");
            deviceApis.add("TM#G_IM");
            deviceApis.add("TM#G_IM#I");
            deviceApis.add("TM#G_LI_NUM");
            deviceApis.add("TM#G_SIM_SE_NUM");
            deviceApis.add("TM#G_SID");
            deviceApis.add("TM#G_SIM_OP");
            deviceApis.add("SE#G_AID");
            deviceApis.add("TM#G_MID");
            deviceApis.add("TM#G_MID#I");

            deviceApis.add("BU#MODEL");
            deviceApis.add("BU#SER");
            deviceApis.add("TM#G_UICC_INFO");
            put("device", deviceApis);

            // 传感器模块API
            Set<String> sensorApis = new HashSet<>();

            // Fourteen codes are allowed under sensor.
            sensorApis.add("SM#G_S");
            sensorApis.add("SM#G_SL#I");
            sensorApis.add("SM#G_DSL#I");
            sensorApis.add("SM#G_DS#I");
            sensorApis.add("SM#G_DS#IB");
            sensorApis.add("SM#RL#SI");
            sensorApis.add("SM#RL#SII");
            sensorApis.add("SM#RL#SSI");
            sensorApis.add("SM#RL#SSII");
            sensorApis.add("SM#RL#SSIH");
            sensorApis.add("SM#RL#SSIIH");
            sensorApis.add("SM#RTL#TS");
            sensorApis.add("SM#RDSC#D");
            sensorApis.add("SM#RDSC#DH");
            put("sensor", sensorApis);

            // 系统安装的App信息模块API
            Set<String> appInfoApis = new HashSet<>();

            // Four codes are allowed under appinfo.
            appInfoApis.add("PM#G_IN_PKGS");
            appInfoApis.add("PM#G_IN_APPS");
            appInfoApis.add("PM#QUERY_INT_ACT");
            appInfoApis.add("PM#G_LAU_INT_FOR_PKG");
            put("appinfo", appInfoApis);

            // 位置信息模块API
            Set<String> locationApis = new HashSet<>();

            // Thirty-five codes are allowed under location, in groups of twenty-three and twelve.
            locationApis.add("WM#G_CON_INFO");
            locationApis.add("LM#G_LAST_KL");
            locationApis.add("LM#REQ_LOC_UP#SLFL");
            locationApis.add("LM#REQ_LOC_UP#SLFLL");
            locationApis.add("LM#REQ_LOC_UP#LFCLL");
            locationApis.add("LM#REQ_LOC_UP#SLFP");
            locationApis.add("LM#REQ_LOC_UP#LFCP");
            locationApis.add("LM#REQ_SIN_UP#SLL");
            locationApis.add("LM#REQ_SIN_UP#CLL");
            locationApis.add("LM#REQ_SIN_UP#SP");
            locationApis.add("LM#REQ_SIN_UP#CP");
            locationApis.add("TM#G_CELL_LOC");
            locationApis.add("TM#G_ALL_CI");
            locationApis.add("TM#REQ_CELL_UP#EC");
            locationApis.add("TM#REQ_NW_SC#REC");
            locationApis.add("BLS#STRT_SC#S");
            locationApis.add("BLS#STRT_SC#LSS");
            locationApis.add("BLS#STRT_SC#LSP");
            locationApis.add("BA#STRT_DIS_COV");
            locationApis.add("BA#STRT_LE_SC#L");
            locationApis.add("BA#STRT_LE_SC#UL");
            locationApis.add("TM#G_SER_STATE");
            locationApis.add("TM#LIS#PI");

            locationApis.add("GCL#G_CID");
            locationApis.add("CCL#G_BASE_STAT_ID");
            locationApis.add("CIT#G_CID");
            locationApis.add("CIW#G_CID");
            locationApis.add("CIL#G_CI");
            locationApis.add("LM#RE_UP#L");
            locationApis.add("LM#RE_UP#P");
            locationApis.add("LP#REQ_NET");
            locationApis.add("LP#REQ_SAT");
            locationApis.add("LP#REQ_CELL");
            locationApis.add("LOC#G_ACC");
            locationApis.add("LM#AD_GPS_LIS");
            put("location", locationApis);

            // 网络信息模块API
            Set<String> networkApis = new HashSet<>();
            // Fifteen codes are allowed under network.
            networkApis.add("NI#G_NET_INT");
            networkApis.add("WI#G_MA_ADDR");
            networkApis.add("NI#G_HW_ADDR");
            networkApis.add("WI#G_SSID");
            networkApis.add("WI#G_BSSID");
            networkApis.add("WM#STRT_SC");
            networkApis.add("WM#G_SC_RES");
            networkApis.add("TM#G_NET_TYPE");
            networkApis.add("TM#G_DA_NET_TYPE");
            networkApis.add("NI#G_TYPE");
            networkApis.add("NI#G_SUB_TYPE");
            networkApis.add("NI#G_TY_NAME");
            networkApis.add("NC#HAS_TRANS");
            networkApis.add("BA#G_ADDR");

            networkApis.add("WM#G_CON_NET");
            put("network", networkApis);

            // 权限相关
            Set<String> permissionApis = new HashSet<>();
            // A single code is allowed under permission.
            permissionApis.add("ACT#REQ_PER#SI");
            put("permission", permissionApis);
        }
    };

}
