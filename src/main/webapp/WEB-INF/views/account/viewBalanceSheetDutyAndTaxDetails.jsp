<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="summaryTitle" value="Duties and taxes (${param.dutyTaxAssetsOrLiabilityType == 2 ? 'assets' : 'liabilities'})" />
<%@ include file="_subLedgerSummary.jsp" %>
