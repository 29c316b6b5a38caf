/*
 * Empty serializable base type whose fixed serialVersionUID keeps serialized forms compatible
 * across rebuilds.
 */
package com.ixdetec.sop.api.models;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private static final long serialVersionUID = -5028412161951874201L;
}
