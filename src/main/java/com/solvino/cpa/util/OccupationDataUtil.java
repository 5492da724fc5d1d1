/*
 * Turns fixed labels into Profession lists, one per first-level occupation group. Each getter
 * passes its labels through a single list-building helper.
 */
package com.solvino.cpa.util;

import com.solvino.cpa.domain.Profession;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level occupation lists. Each call gives a new list, because the caller clears the
 * previous one.
 */
public class OccupationDataUtil {

    /**
     * Keeps the labels in the order given and builds a new ArrayList on every call, so a caller
     * may clear or change the list it gets.
     */
    private static List<Profession> of(String... contents) {
        List<Profession> list = new ArrayList<>();
        for (String content : contents) {
            list.add(new Profession(content));
        }
        return list;
    }

    public static List<Profession> getOfficeProfessions() {
        return of("合伙人", "项目经理", "审计员", "税务顾问", "助理");
    }

    public static List<Profession> getGovernmentProfessions() {
        return of("财政", "税务", "审计", "其他政府部门");
    }

    public static List<Profession> getFinancialProfessions() {
        return of("财务总监", "财务经理", "会计", "出纳");
    }

    public static List<Profession> getNotFinancialProfessions() {
        return of("管理人员", "销售", "技术", "行政");
    }

    public static List<Profession> getStudentProfessions() {
        return of("专科", "本科", "研究生");
    }

    public static List<Profession> getOtherProfessions() {
        return of("自由职业", "待业", "其他");
    }
}
