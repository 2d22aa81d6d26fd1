/*
 * Serializable Predicate for section preconditions, with no fields or behaviour of its own.
 */
package blackboard.data.qti.asi.section;

import blackboard.data.qti.asi.common.Predicate;

import java.io.Serializable;

public class SectionPrecondition implements Predicate, Serializable
{
  private static final long serialVersionUID = -7702412652486226616L;
}
