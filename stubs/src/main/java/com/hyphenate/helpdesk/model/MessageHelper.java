package com.hyphenate.helpdesk.model;

import com.hyphenate.EMError;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the Hyphenate helpdesk (kefu) SDK's MessageHelper: reads a rating invitation (weichat.ctrlType
 * "inviteEnquiry") and answers it with an "enquiry" command to the agent.
 */
public class MessageHelper {

    public static EvaluationInfo getEvalRequest(Message message) {
        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");
            return "inviteEnquiry".equals(weichat.optString("ctrlType")) ? new EvaluationInfo(weichat.getJSONObject("ctrlArgs")) : null;
        } catch (HyphenateException | JSONException e) {
            return null;
        }
    }

    public static void sendEvalMessage(Message request, String summary, EvaluationInfo.Degree degree,
                                       List<EvaluationInfo.TagInfo> tags, Callback callback) {
        EvaluationInfo info = getEvalRequest(request);
        if (info == null || degree == null) {
            callback.onError(EMError.GENERAL_ERROR, "no evaluation to answer");
            return;
        }
        try {
            JSONArray tagArray = new JSONArray();
            for (EvaluationInfo.TagInfo tag : tags) {
                tagArray.put(new JSONObject().put("id", tag.id).put("name", tag.name));
            }
            JSONObject args = new JSONObject().put("inviteId", info.args.opt("inviteId"))
                    .put("serviceSessionId", info.args.opt("serviceSessionId")).put("detail", summary)
                    .put("summary", degree.score).put("evaluationDegreeId", degree.id).put("appraiseTags", tagArray);
            Message answer = Message.createSendMessage(Message.Type.CMD);
            answer.setTo(request.getFrom());
            answer.addBody(new EMCmdMessageBody("enquiry"));
            answer.setAttribute("weichat", new JSONObject().put("ctrlType", "enquiry").put("ctrlArgs", args));
            ChatClient.getInstance().chatManager().sendMessage(answer);
        } catch (JSONException e) {
            callback.onError(EMError.GENERAL_ERROR, e.getMessage());
            return;
        }
        callback.onSuccess();
    }
}
