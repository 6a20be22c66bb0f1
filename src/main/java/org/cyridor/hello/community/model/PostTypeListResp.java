/*
 * Response model whose RESULT is a list of PostingTypeBean, next to sort, desc and icon strings.
 */
package org.cyridor.hello.community.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.hello.postmessage.bean.PostingTypeBean;

public class PostTypeListResp extends BaseResp {
    public List<PostingTypeBean> RESULT;
    public String sort;

    public String desc;

    public String icon;
}
