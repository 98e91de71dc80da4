/*
 * Builds hard-coded lists for the subscription screens: eight category menu entries and five
 * status tabs. Each call returns a new ArrayList, so a caller can change its list without
 * affecting lists returned to other callers.
 */
package com.fennolio.huanbaowu.constants;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.SubscribeMenu;
import com.fennolio.huanbaowu.mvp.model.SubscribeTab;

import java.util.ArrayList;
import java.util.List;

public class Datas {
    /**
     * The third argument runs 0 to 7 in list order, so each entry's number equals its position in
     * the list.
     */
    public static List<SubscribeMenu> getMenus(){
        List<SubscribeMenu> menus = new ArrayList<>();
        menus.add(new SubscribeMenu(R.drawable.btn_jinshu,"金属",0));
        menus.add(new SubscribeMenu(R.drawable.ic_suliao,"塑料",1));
        menus.add(new SubscribeMenu(R.drawable.ic_feizhi,"废纸",2));
        menus.add(new SubscribeMenu(R.drawable.ic_boli,"玻璃",3));
        menus.add(new SubscribeMenu(R.drawable.ic_jiuyiwu,"旧衣物",4));
        menus.add(new SubscribeMenu(R.drawable.ic_jiadian,"家电",5));
        menus.add(new SubscribeMenu(R.drawable.ic_dalaji,"大件垃圾",6));
        menus.add(new SubscribeMenu(R.drawable.ic_youhailaji,"有害垃圾",7));
        return menus;
    }

    /**
     * Each tab pairs a label with a status code held as a string, and "-1" marks the all-items
     * tab. The codes are not in list order: the fourth tab carries "4" and the fifth carries "2",
     * so a tab's position cannot be used as its code.
     */
    public static List<SubscribeTab> getTabs(){
        List<SubscribeTab>tabs = new ArrayList<>();
        tabs.add(new SubscribeTab("全部","-1"));
        tabs.add(new SubscribeTab("预约中","0"));
        tabs.add(new SubscribeTab("待收取","1"));
        tabs.add(new SubscribeTab("已完成","4"));
        tabs.add(new SubscribeTab("已拒绝","2"));
        return tabs;
    }


}
