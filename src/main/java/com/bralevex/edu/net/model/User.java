/*
 * One page of user entries returned by the friend, fan, follow and group member calls, with the
 * current and total page numbers.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class User {

    public List<UserList> content;
    public int cur_page;
    public int total_page;

    public class UserList{
        public String description;
        public String avatar;
        public String userpic;
        public String nickname;
        public int userid;
    }

}
