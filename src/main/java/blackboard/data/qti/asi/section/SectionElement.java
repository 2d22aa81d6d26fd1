/*
 * Marker type for anything that can be placed in a section's element list.
 */
package blackboard.data.qti.asi.section;

public interface SectionElement
{
}
