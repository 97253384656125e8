/*
 * Stores and reads MsgBean rows through an ORMLite Dao keyed by Integer, taken from the shared
 * DatabaseHelper instance. Every method catches SQLException, prints it and carries on, so callers
 * get null, an empty map or no effect instead of an exception. findAll and getUnRedSysMsg both
 * order by the id column descending, so the newest row comes first.
 */
package com.ixsara.besthouse.db;

import android.content.Context;

import com.ixsara.besthouse.bean.MsgBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDao {
    /**
     * Stays null if getDao throws in the constructor.
     */
    private Dao<MsgBean, Integer> dao;

    public MsgDao(Context context) {
        OrmLiteSqliteOpenHelper helper = DatabaseHelper.getInstance(context);
        try {
            dao = helper.getDao(MsgBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * createIfNotExists first looks up the bean's id; if a row with that id already exists it is
     * left unchanged, otherwise the bean is inserted.
     */
    public void savaUser(MsgBean msgBean) {
        try {
            dao.createIfNotExists(msgBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has this id and when the query fails.
     */
    public MsgBean getUserById(int messageid) {
        MsgBean msgBean = null;
        try {
            msgBean = dao.queryForId(messageid);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return msgBean;
    }


    public void update(MsgBean bean) {
        try {
            dao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, if the query fails.
     */
    public List<MsgBean> findAll() {
        List<MsgBean> posts = null;
        try {
            QueryBuilder<MsgBean, Integer> queryBuilder = dao.queryBuilder();
            //orderBy id
            queryBuilder.orderBy("id", false); //降序排列
            //query sql
            posts = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return posts;
    }


    /**
     * Counts unread messages across all rows and pairs the count with the newest message. An empty
     * table gives first_msg null and unReadnum 0; if the query throws, the map comes back with
     * neither key. For example, ids 1, 2, 3 with only 2 read give first_msg id 3 and unReadnum 2.
     */
    public Map<String, Object> getUnRedSysMsg() {
        Map<String, Object> maps = new HashMap<String, Object>();
        try {
            int unReadnum = 0;
            // Newest first, as findAll lists them.
            List<MsgBean> datas = dao.queryBuilder().orderBy("id", false).query();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); ++i) {
                    MsgBean msgBean = datas.get(i);
                    if (msgBean != null) {
                        if (!msgBean.isRead()) {
                            unReadnum++;
                        }
                    }
                }
                // The newest message, the one findAll lists first.
                maps.put("first_msg", datas.get(0));
            } else {
                maps.put("first_msg", null);
            }
            maps.put("unReadnum", unReadnum);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return maps;
    }
}
