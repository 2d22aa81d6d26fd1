/*
 * Abstract serializable base with no members, extended by the AndObjects and NotObjects criteria.
 */
package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;

public abstract class ObjectsCriterion
	implements Serializable
{
	private static final long serialVersionUID = 2653179400488595315L;
}
