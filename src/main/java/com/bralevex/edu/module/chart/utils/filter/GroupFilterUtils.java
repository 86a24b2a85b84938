/*
 * Picks, from a list of group entries, the ones the user belongs to and tags each with its kind.
 * An entry whose group id equals student_group_id gets type "1". Otherwise it is matched against
 * each active record's hx_group_id and gets type "2", plus that record's nickname and notPush
 * flag. Null entries and entries without a group are skipped, and the input objects are changed in
 * place.
 */
package com.bralevex.edu.module.chart.utils.filter;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.chart.model.GroupModel;
import com.bralevex.edu.module.chart.model.GroupResult;

import java.util.ArrayList;
import java.util.List;

public class GroupFilterUtils {

    public static List<GroupModel> filter(List<GroupModel> datas, List<GroupResult> actives,
                                          String student_group_id) {
        List<GroupModel> filter = new ArrayList<>();
        for (GroupModel groupModel : datas) {
            if (StringUtil.isNotEmpty(student_group_id) && groupModel != null && groupModel.getGroup() != null &&
                    student_group_id.equals(groupModel.getGroup().getGroupId())) {
                groupModel.setType("1");
                filter.add(groupModel);
            } else if (actives != null && actives.size() > 0 && groupModel != null && groupModel.getGroup() != null) {
                // Each matching active adds the entry again, so two actives with the same group id
                // put it in the result twice.
                for (int i = 0; i < actives.size(); i++) {
                    if (actives.get(i).getHx_group_id() != null
                            && actives.get(i).getHx_group_id().equals(groupModel.getGroup().getGroupId())) {
                        groupModel.setType("2");
                        groupModel.setNickname(actives.get(i).getNickname());
                        groupModel.setNotPush(actives.get(i).isNotPush());
                        filter.add(groupModel);
                    }
                }
            }
        }
        return filter;
    }
}
