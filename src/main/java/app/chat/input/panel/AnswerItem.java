package app.chat.input.panel;

import java.io.Serializable;

/**
 * One answer offered with a truth-or-dare question: its id on the server and the text shown for
 * it.
 */
public class AnswerItem implements Serializable {

    /** Server id of the answer, sent back when the answer is picked. */
    public int answerId;

    /** Text of the answer; an empty one is not shown. */
    public String content;
}
