package com.priritia.makewords.room;

import com.priritia.makewords.bmob.OthersResRoom;

import java.util.List;

/**
 * Rows in other_res_info are grouped by type: 0 normal background, 1 frame background, 2 material,
 * 3 character element, 4 scene background.
 */
public interface OthersResDao {

    /**
     * 插入其他资源配置信息
     * @param othersRes other_res_info
     * @return 插入序号
     */
    long insertOthersRes(OthersResRoom othersRes);

    /**
     * 获取资源uri
     * @param uri 资源uri
     * @return other_res_info
     */
    List<OthersResRoom> getOtherRes(String uri);

    /**
     * 获取普通背景资源
     * @return other_res_info
     */
    List<OthersResRoom> getNormalBgRes();

    /**
     * 获取框架背景资源列表
     * @return other_res_info
     */
    List<OthersResRoom> getFrameBgRes();

    /**
     * 获取场景背景资源列表
     * @return other_res_info
     */
    List<OthersResRoom> getSceneBgRes();

    /**
     * 获取材质资源列表
     * @return other_res_info
     */
    List<OthersResRoom> getMaterialRes();

    /**
     * 获取汉字部件资源
     * @return other_res_info
     */
    OthersResRoom getElementRes();

}
