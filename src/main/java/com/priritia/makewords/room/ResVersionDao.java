package com.priritia.makewords.room;

import com.priritia.makewords.bmob.ResVersionRoom;

import java.util.List;

/**
 * Version numbers for the resource groups, kept in res_version. Updates find the row by sign.
 */
public interface ResVersionDao {

    /**
     * 插入资源版本数据
     * @param resVersion res_version
     * @return 插入的rowid
     */
    long insertResVersion(ResVersionRoom resVersion);

    /**
     * 修改资源版本信息
     * @param resVersion res_version
     * @return 修改的条数
     */
    int updateResVersion(ResVersionRoom resVersion);

    /**
     * 获取资源版本信息
     * @return res_version
     */
    List<ResVersionRoom> getResVersion();

}
