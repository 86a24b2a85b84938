/*
 * Editable profile settings returned by profilesetting; its skill tags reuse the report page's
 * Tag1 type.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class UserSettingsInfo {

    public String description;
    public String nickname;
    public String skilltag_tips;
    public String description_tips;
    public String sex;
    public List<ReportPageDetail.Tag1> skilltag;
    public String userpic;
}
