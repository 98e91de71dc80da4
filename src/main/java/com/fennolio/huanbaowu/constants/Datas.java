package com.fennolio.huanbaowu.constants;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.SubscribeMenu;
import com.fennolio.huanbaowu.mvp.model.SubscribeTab;

import java.util.ArrayList;
import java.util.List;

public class Datas {
    /**
     * Builds a new list on every call, so callers may change it freely. The last argument runs 0
     * to 7 and equals each entry's list position.
     */
    public static List<SubscribeMenu> getMenus(){
        List<SubscribeMenu> menus = new ArrayList<>();
        SubscribeMenu subscribeMenu0 = new SubscribeMenu(R.drawable.btn_jinshu,"金属",0);
        menus.add(subscribeMenu0);
        SubscribeMenu subscribeMenu = new SubscribeMenu(R.drawable.ic_suliao,"塑料",1);
        menus.add(subscribeMenu);
        SubscribeMenu subscribeMenu1 = new SubscribeMenu(R.drawable.ic_feizhi,"废纸",2);
        menus.add(subscribeMenu1);
        SubscribeMenu subscribeMenu2 = new SubscribeMenu(R.drawable.ic_boli,"玻璃",3);
        menus.add(subscribeMenu2);
        SubscribeMenu subscribeMenu22 = new SubscribeMenu(R.drawable.ic_jiuyiwu,"旧衣物",4);
        menus.add(subscribeMenu22);
        SubscribeMenu subscribeMenu3 = new SubscribeMenu(R.drawable.ic_jiadian,"家电",5);
        menus.add(subscribeMenu3);
        SubscribeMenu subscribeMenu33 = new SubscribeMenu(R.drawable.ic_dalaji,"大件垃圾",6);
        menus.add(subscribeMenu33);
        SubscribeMenu subscribeMenu4 = new SubscribeMenu(R.drawable.ic_youhailaji,"有害垃圾",7);
        menus.add(subscribeMenu4);
        return menus;
    }

    /**
     * The second value is a status code, not the tab position: "4" comes before "2", and "-1"
     * selects all statuses. A new list is built on every call.
     */
    public static List<SubscribeTab> getTabs(){
        List<SubscribeTab>tabs = new ArrayList<>();
        SubscribeTab subscribeTab = new SubscribeTab("全部","-1");
        tabs.add(subscribeTab);
        SubscribeTab subscribeTab2 = new SubscribeTab("预约中","0");
        tabs.add(subscribeTab2);
        SubscribeTab subscribeTab3 = new SubscribeTab("待收取","1");
        tabs.add(subscribeTab3);
        SubscribeTab subscribeTab4 = new SubscribeTab("已完成","4");
        tabs.add(subscribeTab4);
        SubscribeTab subscribeTab5 = new SubscribeTab("已拒绝","2");
        tabs.add(subscribeTab5);
        return tabs;
    }


}
