<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="summaryTitle" value="Members' ${param.sundryAssetsOrLiabilityType == 2 ? 'dues' : 'advances'}" />
<%@ include file="_subLedgerSummary.jsp" %>
