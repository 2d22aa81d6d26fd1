/*
 * Memberless marker type; ObjectBank holds an ordered list of these elements.
 */
package blackboard.data.qti.asi.objectbank;

public interface ObjectBankElement
{
}
