/*
 * Serializable Predicate for section postconditions, with no fields or behaviour of its own.
 */
package blackboard.data.qti.asi.section;

import blackboard.data.qti.asi.common.Predicate;

import java.io.Serializable;

public class SectionPostcondition implements Predicate, Serializable
{
  private static final long serialVersionUID = -1425822011767849226L;
}
