package blackboard.util;

/**
 * Utility class for creating a URN identifier for an IMS-compliant resource
 * (item, assessment, etc.).
 * 
 * This class can be used to create resource identifiers for URNs with
 * various qualifications (in the same way that MAC addresses can have local
 * qualifiers). It assumes that the values used to generate the URN are from
 * authorized Namespace Authorities (NA).
 * 
 */
public class ImsResourceIdentifier
{

  /**
   * Defines the recognized forms for <b><code>Domain Namespaces</code></b>
   * as described by the IMS Global Resource Identification white paper.
   * 
   */
  public static final class UrnScheme
  {
    /**
     * The private constructor makes these constants the only instances, so the == comparisons
     * below are enough.
     */
    private UrnScheme() { }
    
    /** (Recommended) used for a third party-assigned unique identifier for the Domain or Authority. E.g. for Bb Keys. */
    public static final UrnScheme THIRD_PARTY = new UrnScheme();  

    /** (Optional) used at a non-production site; the NID gets an "X-" prefix */
    public static final UrnScheme EXPERIMENTAL = new UrnScheme();

    /** (Not Recommended) The entire UUID is beyond the 25 identifier character limit */
    public static final UrnScheme FORMAL_NIS = new UrnScheme();

    /** (Not Recommended) NID is beyond the 25 identifier character limit */
    public static final UrnScheme UNSOURCED_IMS = new UrnScheme();

    /** (Not Recommended) NID+l+LSSID is beyond the 25 identifier character limit */
    public static final UrnScheme SOURCED_IMS = new UrnScheme();

    /**
     * The default is <code>UNSOURCED_IMS</code>.
     * This avoids the 25 character limit on local sourced IDs.
     */
    public static final UrnScheme DEFAULT = UrnScheme.UNSOURCED_IMS;
  }

  
  private static final String _imsNid = "IMS-PLIRID-V0";
  private static final String _urn = "URN";

  private String _nid;
  private String _nss;
  private String _nis;
  private char _delimiter = ':';
  private UrnScheme _urnScheme = UrnScheme.DEFAULT;

  /**
   * Public no-arg constructor using default IMS URN scheme
   */
  public ImsResourceIdentifier()
  {
    _nid = _imsNid;
    _nss = null;
    _nis = null;
    // With the default UNSOURCED_IMS scheme this ignores its arguments and builds the NIS from
    // UuidFactory. toString then gives "URN:IMS-PLIRID-V0::" followed by the UUID, with a doubled
    // colon because the NIS starts with the delimiter.
    setNis(null, null);
  }

  /**
   * Public constructor that specified the form (or scheme) of the URN. The URN
   * scheme may be <code>FORMAL_NIS, SOURCED_IMS,</code> etc.
   */
  public ImsResourceIdentifier(UrnScheme urnScheme)
  {
    _nid = _imsNid;
    _nss = null;
    _nis = null;
    _urnScheme = urnScheme;

    if (UrnScheme.EXPERIMENTAL == _urnScheme)
    {
      _nid = "X-" + _nid;
    }
    // Other schemes keep a null NIS until setNis is called, and toString prints it as "null".
    if (UrnScheme.UNSOURCED_IMS == _urnScheme)
    {
      setNis(null, null);
    }
  }

  /**
   * Sets the namespace identifier (NID).
   */
  public void setNid(String nid)
  {
    if (UrnScheme.EXPERIMENTAL == _urnScheme)
    {
      // Replaces the whole NID, so "X-" appears once even though the constructor already added it.
      _nid = "X-" + nid;
    }
    else
    {
      _nid = nid;
    }
  }

  /**
   * Sets the additional namespace-specific string (NSS) identifier.
   */
  public void setNss(String nss)
  {
    // Only these two schemes keep an NSS. Other schemes clear it, so toString falls back to the
    // NIS.
    if ((UrnScheme.THIRD_PARTY == _urnScheme) || (UrnScheme.EXPERIMENTAL == _urnScheme))
    {
      _nss = nss;
    }
    else
    {
      _nss = null;
    }
  }

  /**
   * Sets the additional namespace-specific identifier (NIS).
   */
  public void setNis(String schemeLabel, String schemeIdentifier)
  {
    if (UrnScheme.FORMAL_NIS == _urnScheme)
    {
      // Labels "a" and "b" give "a:b". SOURCED_IMS gives ":a:b". The delimiter is read now, so a
      // later setDelimiter call does not change an NIS that is already built.
      _nis = schemeLabel + _delimiter + schemeIdentifier;
    }
    else if (UrnScheme.SOURCED_IMS == _urnScheme)
    {
      _nis = _delimiter + schemeLabel + _delimiter + schemeIdentifier;
    }
    else if (UrnScheme.UNSOURCED_IMS == _urnScheme)
    {
      // Every call replaces the NIS with a new value from UuidFactory.
      _nis = _delimiter + UuidFactory.createUuid();
    }
    else
    {
      _nis = null;
    }
  }

  /**
   * Sets the additional namespace-specific identifier (NIS).
   */
  public void setNis(String sourceLabel, String sourceIdentifier, String schemeLabel, String schemeIdentifier)
  {
    if (UrnScheme.FORMAL_NIS == _urnScheme)
    {
      _nis = schemeLabel + _delimiter + schemeIdentifier;
    }
    else if (UrnScheme.SOURCED_IMS == _urnScheme)
    {
      // Gives "s:1:a:b", with no leading delimiter, unlike the two-argument SOURCED_IMS form.
      _nis = sourceLabel + _delimiter + sourceIdentifier + _delimiter + schemeLabel + _delimiter + schemeIdentifier;
    }
    else if (UrnScheme.UNSOURCED_IMS == _urnScheme)
    {
      _nis = _delimiter + UuidFactory.createUuid();
    }
    else
    {
      _nis = null;
    }
  }

  /**
   * Sets the delimiter character used between the NIS elements, defaults
   * to ':'.
   */
  public void setDelimiter(char delimiter)
  {
    _delimiter = delimiter;
  }

  /**
   * Returns the URN representation of this resource identifier.
   */
  @Override
  public String toString()
  {
    // A non-null NSS takes precedence over the NIS.
    String nss_or_nis = ((null == _nss) ? _nis : _nss);
    StringBuilder sb = new StringBuilder();
    sb.append(_urn);
    // These separators are always ':', whatever setDelimiter was given.
    sb.append(':');
    sb.append(_nid);
    sb.append(':');
    sb.append(nss_or_nis);

    return sb.toString();
  }
  
}
