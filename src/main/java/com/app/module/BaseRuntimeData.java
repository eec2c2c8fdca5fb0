/*
 * Keeps one process-wide runtime object holding the Init and BaseUser beans. Each bean is created
 * empty on its first read, so these getters never return null. setUser keeps the bean in memory
 * and also has the parent write its fields to preferences.
 */
package com.app.module;

import com.app.module.protocol.bean.BaseUser;
import com.app.module.protocol.bean.Init;

public class BaseRuntimeData extends RuntimeData {
    private static BaseRuntimeData instance;
    private Init init;
    private BaseUser user;

    // 私有化构造函数
    private BaseRuntimeData() {}

    // 提供一个全局的静态方法，获取类的单例对象
    public static synchronized BaseRuntimeData getInstance() {
        // 检查实例是否存在，如果不存在就new一个
        if (instance == null) {
            // getInstance is synchronized, so concurrent first calls still create only one
            // instance.
            instance = new BaseRuntimeData();
        }
        return instance;
    }

    public Init getInit() {
        if(init==null){
            init=new Init();
        }
        return init;
    }

    @Override
    public BaseUser getUser() {
        if(user==null){
            user=new BaseUser();
        }
        return user;
    }

    @Override
    public void initLoginUser() {
        super.initLoginUser();
    }

    @Override
    public void logout(String sid) {
        super.logout(sid);
    }

    public void setInit(Init init) {
        this.init = init;
    }

    public void setUser(BaseUser user) {
        this.user = user;
        super.setUser(user);
    }
}
