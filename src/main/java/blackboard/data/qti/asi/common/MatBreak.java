/*
 * Marks a break between material elements and carries no data of its own.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;

public class MatBreak
   implements MaterialElement, Serializable
{
   private static final long serialVersionUID = -9003575301450664843L;
}
