<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="summaryTitle" value="${accountLedgerTypeHeadBO.ledgerHeadTitle}" />
<%@ include file="_subLedgerSummary.jsp" %>
